/*
 * Exposes methods that a WebView page can call from JavaScript: save a base64 file to the shared
 * Downloads collection, build and send a multi-file share, print, show a toast and report a
 * version string. Work that touches the UI is handed to webView.post so that it runs on the UI
 * thread, since bridge methods are not called on that thread. Sharing relies on call order:
 * shareBegin empties the cache folder and the list, each shareAdd writes one file and records it,
 * and shareSend takes the collected list and clears it.
 */
package app.update;

import android.content.ContentValues;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.webkit.JavascriptInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Pair;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.io.CloseableKt;
import kotlin.io.FileTreeWalk;
import kotlin.io.FilesKt;
import kotlin.text.StringsKt;

/** WebView の JS から使えるようにする橋（ダウンロード保存・共有・印刷・バージョン） */
public final class DownloadBridge {
    public DownloadBridge(WebState holder) {
        n1.g_2.e(holder, "holder");
        this.holder = holder;
        this.shareFiles = new ArrayList();
    }

    /** WebView を持つ入れ物 */
    public final WebState holder;
    /** 組み立て中の共有ファイル（JS から分けて届くのを順に足す） */
    public final ArrayList shareFiles;

    @JavascriptInterface
    public final void saveBlob(String name, String mime, String base64) {
        n1.g_2.e(name, "name");
        n1.g_2.e(mime, "mime");
        n1.g_2.e(base64, "base64");
        final Context ctx = this.holder.webView.getContext();
        boolean saved = false;
        Object outcome;
        try {
            byte[] bytes = Base64.decode(base64, 0);
            ContentValues values = new ContentValues();
            values.put("_display_name", a.a_2.F(StringsKt.isBlank(name) ? "file" : name));
            values.put("mime_type", StringsKt.isBlank(mime) ? "application/octet-stream" : mime);
            values.put("relative_path", Environment.DIRECTORY_DOWNLOADS);
            // A null uri leaves saved false and nothing is written. A blank name falls back to
            // "file", and a blank type falls back to application/octet-stream.
            final Uri uri = ctx.getContentResolver().insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
            if (uri != null) {
                final OutputStream stream = ctx.getContentResolver().openOutputStream(uri);
                if (stream != null) {
                    try {
                        stream.write(bytes);
                    } catch (Throwable th) {
                        // If the write fails, the stream is closed with the error attached and the
                        // error is rethrown to the outer catch, which gives a false result.
                        CloseableKt.closeFinally(stream, th);
                        throw th;
                    }
                    CloseableKt.closeFinally(stream, null);
                    saved = true;
                } else {
                    saved = false;
                }
            }
            outcome = saved;
        } catch (Throwable th) {
            outcome = ResultKt.createFailure(th);
        }
        Object checked = outcome;
        // A caught failure counts as not saved, so result is false whenever any step threw.
        if (checked instanceof Result.Failure) {
            checked = Boolean.FALSE;
        }
        boolean result = ((Boolean) checked).booleanValue();
        this.holder.webView.post(new SaveResultToast(ctx, result, name));
    }

    @JavascriptInterface
    public final void print(String title) {
        n1.g_2.e(title, "title");
        // UiTask kind 0 carries the title; toast below uses kind 1 with the text.
        this.holder.webView.post(new UiTask(this, title, 0));
    }

    @JavascriptInterface
    public final String version() {
        return "1.0.2";
    }

    @JavascriptInterface
    public final void shareBegin() {
        this.shareFiles.clear();
        // This is the same cache subfolder that shareAdd writes into.
        File dir = new File(this.holder.webView.getContext().getCacheDir(), "share");
        FileTreeWalk walk = FilesKt.walkTopDown(dir);
        Iterator files = walk.iterator();
        // 前回の共有ファイルを消してから作り直す
        while (files.hasNext()) {
            File next = (File) files.next();
            next.delete();
        }
        // The folder is recreated after the walk so the next shareAdd has somewhere to write,
        // though shareAdd also creates it.
        dir.mkdirs();
    }

    @JavascriptInterface
    public final void shareAdd(String name, String mime, String base64) {
        n1.g_2.e(name, "name");
        n1.g_2.e(mime, "mime");
        n1.g_2.e(base64, "base64");
        try {
            File dir = new File(this.holder.webView.getContext().getCacheDir(), "share");
            dir.mkdirs();
            File file = new File(dir, a.a_2.F(StringsKt.isBlank(name) ? "file" : name));
            int i = 1;
            // 同じ名前があれば番号を付ける
            while (file.exists()) {
                file = new File(dir, i + "_" + a.a_2.F(name));
                i++;
            }
            byte[] bytes = Base64.decode(base64, 0);
            n1.g_2.d(bytes, "decode(...)");
            FileOutputStream fileOutputStream = new FileOutputStream(file);
            try {
                fileOutputStream.write(bytes);
            } catch (Throwable th2) {
                CloseableKt.closeFinally(fileOutputStream, th2);
                throw th2;
            }
            CloseableKt.closeFinally(fileOutputStream, null);
            // A file is recorded only once its bytes are written. Any failure above is swallowed,
            // and that file is left out of the share.
            this.shareFiles.add(new Pair(file, StringsKt.isBlank(mime) ? "application/octet-stream" : mime));
        } catch (Throwable th3) {
            ResultKt.createFailure(th3);
        }
    }

    @JavascriptInterface
    public final void shareSend(String title) {
        n1.g_2.e(title, "title");
        // The list is copied before it is cleared, so the posted task keeps its files even after a
        // new shareBegin starts another batch.
        List files = CollectionsKt.toList(this.shareFiles);
        this.shareFiles.clear();
        this.holder.webView.post(new P0.j_2(this, files, title, 1));
    }

    @JavascriptInterface
    public final void toast(String text) {
        n1.g_2.e(text, "text");
        this.holder.webView.post(new UiTask(this, text, 1));
    }
}
