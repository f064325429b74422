// Stand-in of kotlin.collections (CollectionsKt toList, joinToString, distinct, collectionSizeOrDefault,
// EmptyList), handing on to kotlin-stdlib.
package b1

object l_2 {
    /** toList */
    @JvmStatic fun i0(items: Iterable<Any?>): List<Any?> = items.toList()

    /** joinToString$default: the code passes no transform, so its slot is ignored. */
    @JvmStatic fun e0(items: Iterable<Any?>, separator: CharSequence, prefix: CharSequence?, postfix: CharSequence?,
                      transform: Any?, mask: Int): String =
        items.joinToString(separator, prefix ?: "", postfix ?: "")

    /** distinct */
    @JvmStatic fun a0(items: Iterable<Any?>): List<Any?> = items.distinct()
}

object n_2 {
    /** collectionSizeOrDefault(10) */
    @JvmStatic fun W(items: Iterable<Any?>): Int = if (items is Collection<*>) items.size else 10
}

object t_2 {
    /** EmptyList */
    @JvmField val d: List<Any?> = emptyList()
}
