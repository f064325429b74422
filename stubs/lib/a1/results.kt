// Stand-in of Kotlin's standard library (kotlin.Unit, Result's failure box, Result.exceptionOrNull, Pair),
// under the short names that the shrunk code calls.
package a1

/** kotlin.Unit */
object m_2 {
    @JvmField val a: Unit = Unit
}

/** Result.Failure: the box that p1.a_2.r makes around a Throwable. */
class i_2(@JvmField val a: Throwable) : java.io.Serializable

/** Result.exceptionOrNull: the Throwable of a failure box, or null. */
object j_2 {
    @JvmStatic fun a(result: Any?): Throwable? = (result as? i_2)?.a
}

/** kotlin.Pair */
class g_2(@JvmField val a: Any?, @JvmField val b: Any?)
