// Stand-in of kotlin.text (StringsKt indexOf, isBlank, take, trim, startsWith), handing on to kotlin-stdlib.
package v1

object e_2 {
    /** indexOf$default(receiver, other, startIndex, ignoreCase) */
    @JvmStatic fun S(startIndex: Int, mask: Int, receiver: CharSequence, other: String, ignoreCase: Boolean): Int =
        receiver.indexOf(other, startIndex, ignoreCase)

    @JvmStatic fun U(s: CharSequence): Boolean = s.isBlank()

    @JvmStatic fun Y(s: String, n: Int): String = s.take(n)

    @JvmStatic fun Z(s: CharSequence): CharSequence = s.trim()
}

object l_2 {
    @JvmStatic fun P(s: String, prefix: String): Boolean = s.startsWith(prefix)
}
