// Stand-in of androidx.activity.ComponentActivity (not served here): the host of setContent, whose composition it
// disposes, of activity results for c.j_2 launchers, and of the back handler.
package androidx.activity

import android.app.Activity
import android.content.Intent

open class ComponentActivity : Activity() {
    @JvmField var composition: z.o_2? = null
    @JvmField var back: (() -> Any?)? = null
    @JvmField val launchers = ArrayList<c.j_2>()

    @Deprecated("Deprecated in Android")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        val launcher = launchers.getOrNull(requestCode)
        if (launcher != null) launcher.a(resultCode, data) else super.onActivityResult(requestCode, resultCode, data)
    }

    @Deprecated("Deprecated in Android")
    override fun onBackPressed() {
        val handler = back
        if (handler != null) handler() else super.onBackPressed()
    }

    override fun onDestroy() {
        composition?.dispose()
        super.onDestroy()
    }
}
