// Stand-in of kotlin.jvm.functions.Function0/1/2/3 under the shrunk names: invoke is d, j, h and e.
package m1

fun interface a_2 {
    fun d(): Any?
}

fun interface c_2 {
    fun j(p1: Any?): Any?
}

fun interface e_2 {
    fun h(p1: Any?, p2: Any?): Any?
}

fun interface f_2 {
    fun e(p1: Any?, p2: Any?, p3: Any?): Any?
}
