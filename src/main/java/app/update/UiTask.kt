/*
 * Runs one UI action chosen by kind. Kind 0 prints the holder's WebView through PrintManager,
 * using arg as the job name or a default when arg is blank. Any other kind shows arg as a short
 * toast.
 */
package app.update

import android.content.Context
import android.print.PrintAttributes
import android.print.PrintManager
import android.widget.Toast

class UiTask(val target: DownloadBridge, val arg: String, val kind: Int) : Runnable {
        override fun run() {
            when (kind) {
                0 -> {
                    val holder = target.holder
                    val name = arg.ifBlank { "サンプル学園" }
                    // Printing needs a live activity, so the task quietly stops when the reference
                    // is null or has been cleared.
                    val act = holder.activityRef?.get() ?: return
                    val pm = act.getSystemService(Context.PRINT_SERVICE) as PrintManager
                    pm.print(name, holder.webView.createPrintDocumentAdapter(name), PrintAttributes.Builder().build())
                }
                else -> Toast.makeText(target.holder.webView.context, arg.take(80), Toast.LENGTH_SHORT).show()
            }
        }
    }
