// Stand-in of kotlin.coroutines: CoroutineContext (i_2) with its Element (g_2), Key (h_2),
// EmptyCoroutineContext (j_2.d), and the fold functions of plus (b_2.g) and of CombinedContext's toString (b_2.f).
package e1

interface h_2

interface i_2 {
    /** get */
    fun e(key: h_2): g_2?

    /** fold */
    fun s(initial: Any?, operation: (Any?, Any?) -> Any?): Any?

    /** plus: the elements of [context] replace those of this context with the same key. */
    fun q(context: i_2): i_2 = if (context === j_2.d) this else context.s(this, b_2.g) as i_2

    /** minusKey */
    fun o(key: h_2): i_2
}

interface g_2 : i_2 {
    val key: h_2

    override fun e(key: h_2): g_2? = if (this.key == key) this else null

    override fun s(initial: Any?, operation: (Any?, Any?) -> Any?): Any? = operation(initial, this)

    override fun o(key: h_2): i_2 = if (this.key == key) j_2.d else this
}

class j_2 private constructor() : i_2, java.io.Serializable {
    override fun e(key: h_2): g_2? = null
    override fun s(initial: Any?, operation: (Any?, Any?) -> Any?): Any? = initial
    override fun q(context: i_2): i_2 = context
    override fun o(key: h_2): i_2 = this
    override fun toString() = "EmptyCoroutineContext"

    companion object {
        @JvmField val d = j_2()
    }
}

object b_2 {
    /**
     * Kotlin's plus also moves a ContinuationInterceptor to the end of the combined context; this
     * fold does not.
     */
    @JvmField val g: (Any?, Any?) -> Any? = { acc, element ->
        element as g_2
        val removed = (acc as i_2).o(element.key)
        if (removed === j_2.d) element else c_2(element, removed)
    }

    @JvmField val f: (Any?, Any?) -> Any? = { acc, element ->
        if ((acc as String).isEmpty()) element.toString() else "$acc, $element"
    }
}
