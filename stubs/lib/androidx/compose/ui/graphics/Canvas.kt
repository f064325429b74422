// Stand-in of Compose's Canvas and AndroidCanvas, which holds the Android canvas it draws on.
package androidx.compose.ui.graphics

interface Canvas

class AndroidCanvas : Canvas {
    internal var internalCanvas: android.graphics.Canvas = android.graphics.Canvas()
}
