/*
 * When run, turns the collected (File, MIME type) pairs into content URIs and opens the system
 * share chooser under the given title. One file goes out as ACTION_SEND and several as
 * ACTION_SEND_MULTIPLE. In both cases the receiving app is granted read permission on the URIs.
 */
package P0

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.update.DownloadBridge
import java.io.File

/** 共有の仕上げ（kind 1：集めたファイルを共有シートに渡す） */
class j_2(@JvmField val bridge: Any, @JvmField val files: Any, @JvmField val title: Any, @JvmField val kind: Int) : Runnable {
    override fun run() {
        val context = (bridge as DownloadBridge).holder.webView.context
        val pairs = (files as List<*>).map { it as Pair<*, *> }
        val uris = ArrayList<Uri>(pairs.map { FileProvider.getUriForFile(context, context.packageName + ".files", it.first as File) })
        val types = pairs.map { it.second as String }.distinct()
        val send = if (uris.size == 1) {
            Intent(Intent.ACTION_SEND).putExtra(Intent.EXTRA_STREAM, uris[0])
        } else {
            Intent(Intent.ACTION_SEND_MULTIPLE).putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        }
        send.setType(types.singleOrNull() ?: "*/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        context.startActivity(Intent.createChooser(send, title as String))
    }
}
