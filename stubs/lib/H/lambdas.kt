// Stand-in of Compose's ComposableLambdaImpl (a_2, invokable with or without a receiver) and of
// rememberComposableLambda (f_2.b).
package H

class a_2(@JvmField val key: Int, tracked: Boolean, private val block: Any) : m1.e_2, m1.f_2 {
    override fun h(p1: Any?, p2: Any?): Any? = (block as m1.e_2).h(p1, p2)
    override fun e(p1: Any?, p2: Any?, p3: Any?): Any? = (block as m1.f_2).e(p1, p2, p3)
}

object f_2 {
    @JvmStatic fun b(key: Int, block: Any, composer: z.o_2): a_2 = a_2(key, true, block)
}
