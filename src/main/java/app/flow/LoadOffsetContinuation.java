/*
 * Keeps the state of a suspended ChooserLoader.loadOffset call: the owner, the offset, the last
 * result and a label. On resumption it stores the result, sets label's top bit and calls
 * loadOffset again with this object.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadOffsetContinuation extends ContinuationImpl {
    public ChooserLoader owner;
    public long offset;
    public Object result;
    public final ChooserLoader ownerRef;
    public int label;

    public LoadOffsetContinuation(ChooserLoader ownerRef, ContinuationImpl completion) {
        super(completion);
        this.ownerRef = ownerRef;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.ownerRef.loadOffset(0L, this);
    }
}
