// Stand-in of Compose's LocalView (f): the view that holds the composition.
package androidx.compose.ui.platform

object AndroidCompositionLocals_androidKt {
    @JvmField val f = z.E0_2 { composer -> (composer as z.o_2).root }
}
