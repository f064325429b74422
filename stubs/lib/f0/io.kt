// Stand-in of kotlin.io.CloseableKt.closeFinally (d_2.h) and of an unused inset sides value (g_2).
package f0

import java.io.Closeable

object d_2 {
    /** Closes; a failure while closing after [cause] is added to it as suppressed. */
    @JvmStatic fun h(closeable: Closeable?, cause: Throwable?) {
        if (closeable == null) return
        if (cause == null) {
            closeable.close()
        } else {
            try {
                closeable.close()
            } catch (closeFailure: Throwable) {
                cause.addSuppressed(closeFailure)
            }
        }
    }
}

/** WindowInsetsSides: read by MainContent and not used further. */
class g_2
