// AndroidCanvas の内部 Canvas はライブラリ内部向けのため、参照を許可する
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.graphics

import android.graphics.Canvas
import androidx.compose.ui.graphics.AndroidCanvas

// 共有の Canvas と、Compose の Canvas から Android の Canvas を取り出すための小さなヘルパ。
object CanvasHelper {
    /**
     * Created once when the object is first used and shared by every caller, without a bitmap
     * attached.
     */
    val canvas: Canvas = Canvas()

    /**
     * The cast throws ClassCastException when the Compose canvas is not an AndroidCanvas.
     */
    fun toCanvas(androidCanvas: androidx.compose.ui.graphics.Canvas): Canvas {
        return (androidCanvas as AndroidCanvas).internalCanvas
    }
}
