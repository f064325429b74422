/*
 * Runnable posted from saveBlob that shows a long toast saying whether the file was saved. It
 * names the file only on success, after passing the name through a.a_2.F.
 */
package app.update;

import android.content.Context;
import android.widget.Toast;

/** 保存結果をトーストで返す */
public final class SaveResultToast implements Runnable {
    public SaveResultToast(Context context, boolean saved, String fileName) {
        this.context = context;
        this.saved = saved;
        this.fileName = fileName;
    }

    public final Context context;
    public final boolean saved;
    public final String fileName;

    public final void run() {
        String msg = this.saved ? "「" + a.a_2.F(this.fileName) + "」をダウンロードに保存しました" : "保存できませんでした";
        Toast.makeText(this.context, msg, Toast.LENGTH_LONG).show();
    }
}
