// Stand-in of Compose's Color(long) (r_2.b, keeping the ARGB value in the low 32 bits) and RectangleShape (r_2.a_3).
package S

object r_2 {
    /**
     * Compose's Color shifts the ARGB value into the high 32 bits.
     */
    @JvmStatic fun b(argb: Long): Long = argb

    @JvmField val a_3 = Any()
}
