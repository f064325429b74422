// Stand-in of Compose's ComposableLambdaImpl (a_2, invokable with or without a receiver) and of
// rememberComposableLambda (f_2.b).
package H

class a_2(@JvmField val key: Int, tracked: Boolean, private val block: Any) : (Any?, Any?) -> Any?, (Any?, Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? = (block as (Any?, Any?) -> Any?)(p1, p2)
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? = (block as (Any?, Any?, Any?) -> Any?)(p1, p2, p3)
}

object f_2 {
    /**
     * Compose's rememberComposableLambda remembers its lambda in the composition; this stub
     * ignores the composer and makes a new one on every call.
     */
    @JvmStatic fun b(key: Int, block: Any, composer: z.o_2): a_2 = a_2(key, true, block)
}
