/*
 * Reports an offset through whatever loader the current source holds, defaulting to 0 when the
 * source, its loader or the lookup result is null; callback reads scope when it is called, so
 * later assignments to scope are seen.
 */
package app.flow

import kotlinx.coroutines.CoroutineScope
import z0.j_2

// ChooserLoader を保持するが、無い場合は 0 を返す。
class PositionTracker {

    var source: ChooserLoader? = null

    var scope: CoroutineScope? = null

    var callback: () -> CoroutineScope? = { scope }

    suspend fun queryOffset(pageStart: Long, pageEnd: Long): j_2 {
        val store = source?.currentLoader()
        val offset = store?.loadOffsets(pageStart, pageEnd)?.a ?: 0L
        return j_2(offset)
    }

    suspend fun queryOffsetSingle(pos: Long): j_2 {
        val store = source?.currentLoader()
        val offset = store?.loadOffset(pos)?.a ?: 0L
        return j_2(offset)
    }
}
