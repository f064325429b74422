/*
 * Robolectric tests for small pieces. PositionTracker must turn to the current loader, and
 * CanvasHelper must give back the android Canvas inside an AndroidCanvas. The c_2 combination is
 * checked for lookup, removal, adding, folding and equality.
 */
package app

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.graphics.AndroidCanvas
import app.flow.ChooserLoader
import app.flow.PositionTracker
import app.graphics.CanvasHelper
import e1.c_2
import e1.g_2
import e1.h_2
import e1.j_2
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LibraryPiecesTest {
    /** The caller's loader: offsets from [base]. */
    class Loader(private val base: Long, private val current: ChooserLoader? = null) : ChooserLoader {
        override fun currentLoader() = current
        override suspend fun loadOffset(pos: Long): z0.j_2 = z0.j_2(base + pos)
        /**
         * A range answers base plus the page length, so base 100 with pages 1 to 5 gives 104.
         */
        override suspend fun loadOffsets(pageStart: Long, pageEnd: Long) = z0.j_2(base + pageEnd - pageStart)
    }

    class Key(private val name: String) : h_2 {
        override fun toString() = name
    }

    data class Element(override val key: h_2, val value: Int) : g_2 {
        override fun toString() = "$key$value"
    }

    @Test
    fun positionTrackerAsksTheCurrentLoader() = runBlocking {
        val tracker = PositionTracker()
        // With no source set, offsets come back 0.
        assertEquals(0L, tracker.queryOffset(1, 5).a)
        tracker.source = Loader(0)
        // A source whose currentLoader is null also yields 0, so only the current loader is asked,
        // never the source itself.
        assertEquals(0L, tracker.queryOffsetSingle(3).a)
        tracker.source = Loader(0, Loader(100))
        // With Loader(100) as current: 100 + 5 - 1 = 104 for the range and 100 + 3 = 103 for the
        // single query.
        assertEquals(104L, tracker.queryOffset(1, 5).a)
        assertEquals(103L, tracker.queryOffsetSingle(3).a)
    }

    @Test
    fun canvasHelperGivesTheAndroidCanvas() {
        val canvas = AndroidCanvas()
        val android = Canvas(Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888))
        canvas.internalCanvas = android
        assertSame(android, CanvasHelper.toCanvas(canvas))
    }

    @Test
    fun combinedContext() {
        val (ka, kb, kc) = listOf(Key("a"), Key("b"), Key("c"))
        val a = Element(ka, 1)
        val b = Element(kb, 2)
        val ab = c_2(b, a)
        val abc = ab.q(Element(kc, 3)) as c_2
        // Elements print in the order added: a, then b, then c.
        assertEquals("[a1, b2, c3]", abc.toString())
        assertSame(a, abc.e(ka))
        assertNull(ab.e(kc))
        // Removing an absent key returns the very same instance; removing the last key gives a
        // chain equal to ab.
        assertSame(abc, abc.o(Key("x")))
        assertEquals(ab, abc.o(kc))
        assertSame(a, ab.o(kb))
        assertSame(ab, ab.q(j_2.d))
        // Adding an element whose key is already present drops the old one and appends the new one
        // at the end.
        assertEquals("[b2, c3, a9]", abc.q(Element(ka, 9)).toString())
        // Folding from 0 sums the values: 1 + 2 + 3 = 6.
        assertEquals(6, abc.s(0) { sum, element -> sum as Int + (element as Element).value })
        // Equality and hash do not depend on the argument order of the two elements, but a
        // different set of elements is unequal.
        assertEquals(c_2(a, b), ab)
        assertEquals(c_2(a, b).hashCode(), ab.hashCode())
        assertNotEquals(abc, ab)
        assertNotEquals(c_2(Element(kc, 3), b), ab)
    }
}
