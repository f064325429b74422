/*
 * Holds the suspension state for PositionTracker.queryOffsetSingle, keeping only the last result
 * and a label. On resumption it stores the result, sets label's top bit and calls
 * queryOffsetSingle again with itself.
 */
package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class QueryOffsetSingleContinuation extends ContinuationImpl {
    public Object result;
    public int label;
    public final PositionTracker owner;

    public QueryOffsetSingleContinuation(PositionTracker owner, ContinuationImpl completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.queryOffsetSingle(0L, this);
    }
}
