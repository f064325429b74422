/*
 * Picks one update message from the failure state, the downloading flag, the progress state and
 * the release's versionName, then passes it to W_2.b.
 */
package app.update;

import w.W_2;

import z.V_2;
import z.o_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * 更新の状態（失敗・ダウンロード中・更新の案内）を文言で表示する。
 */
public final class UpdateProgressRenderer implements Function2<Object, Object, Object> {

    public final boolean isDownloading;
    public final AppRelease updateInfo;
    public final V_2 isFailed;
    public final V_2 progress;

    public UpdateProgressRenderer(boolean isDownloading, AppRelease updateInfo, V_2 isFailed, V_2 progress) {
        this.isDownloading = isDownloading;
        this.updateInfo = updateInfo;
        this.isFailed = isFailed;
        this.progress = progress;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        String message;
        o_2 composerImpl = (o_2) composer;
        if ((((Number) changed).intValue() & 3) == 2 && composerImpl.y()) {
            composerImpl.L();
        } else {
            // The failure state is checked first, then downloading, then the update offer. For
            // example, a failed state during a download still shows the failure text.
            if (((Boolean) this.isFailed.getValue()).booleanValue()) {
                message = "ダウンロードできませんでした。電波を確かめて、もう一度お試しください。";
            } else if (this.isDownloading) {
                // The progress value is printed as it is before the percent sign, so a value of 42
                // shows as 42%.
                message = "ダウンロードしています… "
                        + this.progress.getValue()
                        + "%\n終わるとインストールの画面が出ます。";
            } else {
                // The versionName of the offered release is inserted into the message here.
                message = "ヒカリゼミ " + this.updateInfo.versionName + " に更新します。\n"
                        + "初めての時は「このアプリからのインストールを許可」を求められます。";
            }
            W_2.b(message, null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerImpl, 0, 0, 131070);
        }
        return Unit.INSTANCE;
    }
}
