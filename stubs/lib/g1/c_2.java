// Stand-in of kotlin.coroutines.jvm.internal.ContinuationImpl: hands on to it, with invokeSuspend named l.
// Kotlin has no checked exceptions, so what l throws passes through unchanged.
package g1;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public abstract class c_2 extends ContinuationImpl {
    public c_2(Continuation completion) {
        super(completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        try {
            return l(result);
        } catch (Exception e) {
            throw c_2.<RuntimeException>rethrow(e);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Exception> T rethrow(Exception e) throws T {
        throw (T) e;
    }

    public abstract Object l(Object result) throws Exception;
}
