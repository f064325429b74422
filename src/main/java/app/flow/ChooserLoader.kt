/*
 * Three members: the loader to turn to, and suspending single and range offset queries.
 */
package app.flow

import z0.j_2

/** PositionTracker の呼び手が渡す読み手。今の読み手と、位置の問い合わせ。 */
interface ChooserLoader {
    fun currentLoader(): ChooserLoader?

    suspend fun loadOffset(pos: Long): j_2

    suspend fun loadOffsets(pageStart: Long, pageEnd: Long): j_2
}
