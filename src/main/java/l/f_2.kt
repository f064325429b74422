package l

/** hashCode の一段：(acc + v) * m */
object f_2 {
    @JvmStatic fun b(v: Int, acc: Int, m: Int): Int = (acc + v) * m
}
