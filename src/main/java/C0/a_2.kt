/*
 * When run, casts arg to a WebView and makes the page fire a resize event.
 */
package C0

import android.webkit.WebView

/** 読み込みの 1500 ms 後の仕事（kind 4：ページに高さの固定をもう一度させる） */
class a_2(@JvmField val kind: Int, @JvmField val arg: Any) : Runnable {
    override fun run() {
        (arg as WebView).evaluateJavascript("window.dispatchEvent(new Event(\"resize\"))", null)
    }
}
