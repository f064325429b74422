/*
 * Creates one WebView with JavaScript and DOM storage on. It wires in its page client, chrome
 * client, download listener and JavaScript bridge, and each of them is given this state. That is
 * how they update loading, errorMessage and chooser, which the screen reads.
 */
package app.update

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.webkit.WebView
import java.lang.ref.WeakReference

/** WebView と、その読み込み状態・エラー・ファイル選択を持つ入れ物 */
@SuppressLint("SetJavaScriptEnabled")
class WebState(context: Context) {

    @JvmField val webView = WebView(context)

    @JvmField val loading = z.V_2(false)

    @JvmField val errorMessage = z.V_2(null)

    @JvmField var activityRef: WeakReference<Activity>? = null

    @JvmField var chooser: FileChooserHandler? = null

    init {
        webView.settings.javaScriptEnabled = true
        webView.settings.domStorageEnabled = true
        webView.webViewClient = PageWebViewClient(this)
        webView.webChromeClient = FileChromeClient(this)
        webView.setDownloadListener(DownloadStarter(webView, context))
        // The page reaches DownloadBridge under this name; the tests look the bridge up by the
        // same name.
        webView.addJavascriptInterface(DownloadBridge(this), "MiyadaikuApp")
    }

    /** 新しく開くときは前のエラーを消す */
    fun load(url: String) {
        errorMessage.value = null
        webView.loadUrl(url)
    }
}
