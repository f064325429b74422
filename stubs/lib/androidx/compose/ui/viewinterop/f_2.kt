// Stand-in of Compose's AndroidView(factory, modifier, onRelease): the view is made once and put in again on each
// pass; onRelease gets it when the composition is disposed.
package androidx.compose.ui.viewinterop

import android.view.View

object f_2 {
    @JvmStatic fun a(factory: (Any?) -> Any?, modifier: L.l_2, onRelease: (Any?) -> Any?, composer: z.o_2) {
        var held = composer.H()
        if (held === z.l_2.a) {
            held = Held(factory(composer.root.context) as View, onRelease)
            composer.Z(held)
        }
        val view = (held as Held).view
        composer.e(view)
        modifier.a(view)
    }

    private class Held(val view: View, val release: (Any?) -> Any?) : z.B_2 {
        override fun a() {
            release(view)
        }
    }
}
