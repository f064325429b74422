// Stand-in of Material 3's dark colour tokens (ColorDarkTokens) that AppTheme reads.
package y

/**
 * Plain Longs here, unlike Compose's Color tokens, whose long holds an sRGB colour in its upper 32
 * bits.
 */
object a_2 {
    @JvmField val a = 0xFFD0BCFFL
    @JvmField val b = 0xFF381E72L
    @JvmField val c = 0xFF4F378BL
    @JvmField val d = 0xFFEADDFFL
    @JvmField val e = 0xFF6750A4L
    @JvmField val f = 0xFFCCC2DCL
    @JvmField val g = 0xFF332D41L
    @JvmField val h = 0xFF4A4458L
    @JvmField val i = 0xFFE8DEF8L
    @JvmField val j = 0xFFEFB8C8L
    @JvmField val k = 0xFF492532L
    @JvmField val l = 0xFF633B48L
    @JvmField val m = 0xFFFFD8E4L
    @JvmField val n = 0xFF141218L
    @JvmField val o = 0xFFE6E0E9L
    @JvmField val p = 0xFF49454FL
    @JvmField val q = 0xFFCAC4D0L
    @JvmField val r = 0xFFE6E0E9L
    @JvmField val s = 0xFF322F35L
    @JvmField val t = 0xFFF2B8B5L
    @JvmField val u = 0xFF601410L
    @JvmField val v = 0xFF8C1D18L
    @JvmField val w = 0xFFF9DEDCL
    @JvmField val x = 0xFF938F99L
    @JvmField val y_3 = 0xFF49454FL
    @JvmField val z = 0xFF000000L
    @JvmField val A = 0xFF3B383EL
    @JvmField val B = 0xFF211F26L
    @JvmField val C = 0xFF2B2930L
}
