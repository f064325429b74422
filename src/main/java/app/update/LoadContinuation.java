package app.update;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** UpdateInstaller.download の中断から再開するための続き */
public final class LoadContinuation extends ContinuationImpl {
    public LoadContinuation(UpdateInstaller holder, ContinuationImpl completion) {
        super(completion);
        this.holder = holder;
    }

    public final UpdateInstaller holder;
    public Context context;
    public Object result;
    public int state;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks state as resumed before download runs again.
        this.state |= Integer.MIN_VALUE;
        // On resume, download gets nulls and this continuation. It reads context and result from
        // the fields above.
        return this.holder.download(null, null, null, this);
    }
}
