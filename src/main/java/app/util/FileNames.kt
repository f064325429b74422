/*
 * Delegates to URLUtil.guessFileName with the three inputs unchanged, nulls included.
 */
package app.util

import android.webkit.URLUtil

/** ダウンロードの保存名を URL・Content-Disposition・MIME 型から決める。 */
object FileNames {
    fun guess(url: String, contentDisposition: String?, mimeType: String?): String =
        URLUtil.guessFileName(url, contentDisposition, mimeType)
}
