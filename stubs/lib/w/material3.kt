// Stand-in of Compose Material 3 (not served here), drawing with Android views: MaterialTheme (C_2.a),
// ColorScheme (u_2), Text (W_2.b), the shapes local (w_2.a), Button and TextButton (k_2.a), AlertDialog
// (e_2.a, drawn over the screen in the same node) and LinearProgressIndicator (N_2.a).
package w

import android.graphics.Color
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** The 36 colours in ColorScheme's order: primary, onPrimary, … background (13), onBackground, surface (15), onSurface (16), … */
class u_2(vararg colors: Long) {
    @JvmField val c: LongArray = colors
}

object C_2 {
    /**
     * Compose's MaterialTheme also provides shapes and typography; this stub ignores both and
     * keeps only the colour scheme.
     */
    @JvmStatic fun a(scheme: u_2, shapes: Any?, typography: Any?, content: (Any?, Any?) -> Any?, composer: z.o_2, changed: Int) {
        composer.scheme = scheme
        content(composer, 0)
    }
}

object w_2 {
    @JvmField val a = z.E0_2 { null }
}

object W_2 {
    /** Text: bit 2 of [defaults] leaves the modifier out, bit 4 takes the theme's onSurface colour. */
    @JvmStatic fun b(text: String, modifier: L.l_2?, color: Long, fontSize: Long, fontStyle: Any?, fontWeight: Any?,
                     fontFamily: Any?, letterSpacing: Long, decoration: Any?, align: Any?, lineHeight: Long,
                     overflow: Int, softWrap: Boolean, maxLines: Int, minLines: Int, onLayout: Any?, style: Any?,
                     composer: z.o_2, changed: Int, changed1: Int, defaults: Int) {
        // Only the text and the colour reach the view; size, weight, style, line limits and
        // overflow are ignored, unlike Compose's Text.
        val view = TextView(composer.root.context)
        view.text = text
        val theme = composer.scheme?.c?.get(16) ?: Color.BLACK.toLong()
        view.setTextColor((if (defaults and 4 == 0) color else theme).toInt())
        composer.e(view)
        if (defaults and 2 == 0) modifier?.a(view)
    }
}

object k_2 {
    /** Button (filled) or TextButton: a clickable row holding [content]. */
    @JvmStatic fun a(onClick: () -> Any?, filled: Boolean, content: (Any?, Any?, Any?) -> Any?, composer: z.o_2) {
        val row = LinearLayout(composer.root.context)
        row.isClickable = true
        row.setOnClickListener { onClick() }
        if (filled) composer.scheme?.let { row.setBackgroundColor(it.c[0].toInt()) }
        composer.g(row)
        content(p.I_2.a, composer, 0)
        composer.q(true)
    }
}

object e_2 {
    /** AlertDialog: title, text and the buttons in a column over what the node already shows. */
    @JvmStatic fun a(title: (Any?, Any?) -> Any?, text: (Any?, Any?) -> Any?, confirm: ((Any?, Any?) -> Any?)?, dismiss: (Any?, Any?) -> Any?, composer: z.o_2) {
        val column = LinearLayout(composer.root.context)
        column.orientation = LinearLayout.VERTICAL
        composer.scheme?.let { column.setBackgroundColor(it.c[15].toInt()) }
        composer.g(column)
        title(composer, 0)
        text(composer, 0)
        confirm?.invoke(composer, 0)
        dismiss(composer, 0)
        composer.q(true)
    }
}

object N_2 {
    /** LinearProgressIndicator, indeterminate. */
    @JvmStatic fun a(composer: z.o_2) {
        val bar = ProgressBar(composer.root.context, null, android.R.attr.progressBarStyleHorizontal)
        bar.isIndeterminate = true
        composer.e(bar)
    }
}
