// Stand-in of Compose foundation's Modifier.background(color, shape) (a_2.a).
package androidx.compose.foundation

object a_2 {
    /**
     * The shape is ignored here, unlike Compose's background, which fills only that shape.
     */
    @JvmStatic fun a(modifier: L.l_2, color: Long, shape: Any): L.l_2 =
        modifier.c(L.l_2 { view -> view.setBackgroundColor(color.toInt()) })
}
