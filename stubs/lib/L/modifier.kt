// Stand-in of Compose's Modifier (l_2, with then as c), a modifier element holder (g_2) and
// materializeModifier (m_2.c). A modifier here is a step applied to a node's view.
package L

import android.view.View

fun interface l_2 {
    fun a(view: View)

    fun c(other: l_2): l_2 = l_2 { view -> a(view); other.a(view) }
}

class g_2(private val element: l_2) : l_2 {
    override fun a(view: View) = element.a(view)
}

object m_2 {
    /** Nothing in these modifiers is composed, so they stand as they are. */
    @JvmStatic fun c(modifier: l_2, composer: z.o_2): l_2 = modifier
}
