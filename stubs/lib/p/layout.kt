// Stand-in of Compose foundation's layout pieces: WindowInsetsHolder (P_2, one for each view in v, insets k),
// WindowInsets (L_2), the insets padding modifier (S_2), the box measure policy (i_2.d) and RowScope (I_2).
package p

import android.graphics.Insets
import android.view.View
import java.util.WeakHashMap

class P_2(view: View) {
    @JvmField val k = L_2()

    companion object {
        @JvmField val v = WeakHashMap<View, P_2>()
    }
}

/** The system bars' insets, kept in a state so that a change recomposes. */
class L_2 {
    @JvmField val a = z.V_2(Insets.NONE)
}

class S_2(private val insets: L_2) : L.l_2 {
    override fun a(view: View) {
        val i = insets.a.value as Insets
        view.setPadding(i.left, i.top, i.right, i.bottom)
    }
}

object i_2 {
    @JvmStatic fun d(propagateMinConstraints: Boolean) = e0.l_2(propagateMinConstraints)
}

class I_2 private constructor() {
    companion object {
        @JvmField val a = I_2()
    }
}
