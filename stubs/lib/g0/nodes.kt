// Stand-in of Compose's ComposeUiNode: the node factory (i_2.b, a FrameLayout) and the setters applied to a node
// (c modifier, d locals, e measure policy, f key hash).
package g0

import android.content.Context
import android.view.View
import android.widget.FrameLayout

class n_2 {
    fun a(context: Context): FrameLayout = FrameLayout(context)
}

fun interface h_2 {
    fun a(node: View, value: Any?)
}

object i_2 {
    @JvmField val b = n_2()
    @JvmField val c = h_2 { node, value -> (value as L.l_2).a(node) }
    // A FrameLayout lays its children out as a box already and holds no locals or key: these set nothing.
    @JvmField val d = h_2 { _, _ -> }
    @JvmField val e = h_2 { _, _ -> }
    @JvmField val f = h_2 { _, _ -> }
}
