// Stand-in of Kotlin's Result.exceptionOrNull, whose JVM name (exceptionOrNull-impl) Java can't call: the
// Throwable of the failure box that kotlin.ResultKt.createFailure makes, or null.
package a1;

import kotlin.Result;

public final class j_2 {
    public static Throwable a(Object result) {
        return result instanceof Result.Failure ? ((Result.Failure) result).exception : null;
    }
}
