// Stand-in of Compose foundation's Modifier.fillMaxSize() (b_2.b), on a view already in its parent.
package androidx.compose.foundation.layout

import android.view.ViewGroup.LayoutParams

object b_2 {
    @JvmField val b = L.l_2 { view ->
        view.layoutParams.width = LayoutParams.MATCH_PARENT
        view.layoutParams.height = LayoutParams.MATCH_PARENT
        view.requestLayout()
    }
}
