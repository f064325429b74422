/*
 * Keeps the state of a suspended ChooserLoader.loadOffsets call: the owner, both offsets, the last
 * result and a label. On resumption it saves the result, sets label's top bit and re-enters
 * loadOffsets with this object as its continuation.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadOffsetsContinuation extends ContinuationImpl {
    public ChooserLoader owner;
    public long offsetA;
    public long offsetB;
    public Object result;
    public int label;
    public final ChooserLoader ownerRef;

    public LoadOffsetsContinuation(ChooserLoader ownerRef, ContinuationImpl completion) {
        super(completion);
        this.ownerRef = ownerRef;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.ownerRef.loadOffsets(0L, 0L, this);
    }
}
