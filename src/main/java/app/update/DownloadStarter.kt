/*
 * Sorts WebView download requests by URL scheme. blob: URLs are handed back to a page-side
 * JavaScript function together with a guessed filename. https: URLs are queued in the system
 * DownloadManager, saved to the public Downloads folder, and sent with the site's cookies and the
 * WebView's user agent. Any other scheme only shows a toast saying the file cannot be saved.
 */
package app.update

import android.app.DownloadManager
import android.content.Context
import android.net.Uri
import android.os.Environment
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.WebView
import android.widget.Toast

import app.util.FileNames

import org.json.JSONObject

// WebView内のダウンロードを保存する。

class DownloadStarter(
    val webView: WebView,
    val context: Context,
) : DownloadListener {

    override fun onDownloadStart(
        url: String,
        userAgent: String?,
        contentDisposition: String?,
        mimetype: String?,
        contentLength: Long,
    ) {
        // --- blob: URL（JS生成のファイル） -----------------------------
        if (url.startsWith("blob:")) {
            // blobの取り出しと保存はページ側のJS関数に任せる。
            val filename = FileNames.guess(url, contentDisposition, mimetype)
            // JSONObject.quote turns both values into escaped JavaScript string literals, and the
            // && guard makes the call do nothing when the page has not defined the function.
            webView.evaluateJavascript(
                "window.__miyadaikuSaveBlob&&window.__miyadaikuSaveBlob(" +
                    JSONObject.quote(url) + "," + JSONObject.quote(filename) + ")",
                null,
            )
            return
        }

        // --- https: URL -------------------------------------------------
        if (url.startsWith("https://")) {
            // The same guessed name is used for the notification title and for the file name in
            // Downloads.
            val filename = FileNames.guess(url, contentDisposition, mimetype)
            val request = DownloadManager.Request(Uri.parse(url)).apply {
                setMimeType(mimetype)
                setTitle(filename)
                setNotificationVisibility(
                    DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED
                )
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, filename)
                // サイトの cookie を引き継いで保存
                val cookie = CookieManager.getInstance().getCookie("https://school-portal.example/")
                // getCookie returns null when no cookie is stored, so the header is then left out.
                if (cookie != null) {
                    addRequestHeader("Cookie", cookie)
                }
                // Sends the WebView's own user agent so the download request matches the page's
                // requests.
                addRequestHeader("User-Agent", webView.settings.userAgentString)
            }
            // A failure in the service lookup or in enqueue ends up in onFailure and shows a short
            // toast rather than throwing out of the listener.
            runCatching {
                val dm = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                dm.enqueue(request)
            }.onSuccess {
                // This shows once the request is queued, not once it finishes; the completion
                // notice comes from the notification visibility set above.
                Toast.makeText(context, "ダウンロードを始めました（終わると通知に出ます）", Toast.LENGTH_LONG).show()
            }.onFailure {
                Toast.makeText(context, "ダウンロードできませんでした", Toast.LENGTH_SHORT).show()
            }
            return
        }

        // --- それ以外 -----------------------------------------------------------------
        Toast.makeText(context, "このファイルは保存できません", Toast.LENGTH_SHORT).show()
    }
}
