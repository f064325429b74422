/*
 * Holds the suspension state for PositionTracker.queryOffset. On resumption it records the result,
 * sets label's top bit and calls queryOffset again with this object as its continuation.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueryOffsetContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PositionTracker owner;

    public QueryOffsetContinuation(PositionTracker owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.queryOffset(0L, 0L, this);
    }
}
