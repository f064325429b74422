// Stand-in of a merged Compose lambda class; kind 9 is WindowInsetsHolder's DisposableEffect: the view's
// insets reach the holder until the effect is disposed.
package C0

import android.view.View
import android.view.WindowInsets

class c_2(private val a: Any, private val kind: Int, private val b: Any) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        val holder = a as p.P_2
        val view = b as View
        view.setOnApplyWindowInsetsListener { _, insets ->
            holder.k.a.value = insets.getInsets(WindowInsets.Type.systemBars())
            insets
        }
        view.requestApplyInsets()
        return z.B_2 { view.setOnApplyWindowInsetsListener(null) }
    }
}
