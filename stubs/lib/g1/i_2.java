// Stand-in of kotlin.coroutines.jvm.internal.SuspendLambda: hands on to it, with invokeSuspend named l and
// create named b.
package g1;

import kotlin.coroutines.jvm.internal.SuspendLambda;

public abstract class i_2 extends SuspendLambda implements e1.d_2 {
    public i_2(int arity, e1.d_2 completion) {
        super(arity, completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return l(result);
    }

    public abstract Object l(Object result);

    public abstract e1.d_2 b(e1.d_2 completion, Object value);
}
