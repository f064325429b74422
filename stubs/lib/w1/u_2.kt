// Stand-in of kotlinx.coroutines.CoroutineScope under its shrunk name.
package w1

interface u_2 : kotlinx.coroutines.CoroutineScope
