package app.flow;

/**
 * The sign bit of label is set before re-entering queryOffsetSingle, so label is negative on that
 * call.
 */
public final class QueryOffsetSingleContinuation extends g1.c_2 {
    public Object result;
    public int label;
    public final PositionTracker owner;

    public QueryOffsetSingleContinuation(PositionTracker owner, g1.c_2 completion) {
        super(completion);
        this.owner = owner;
    }

    @Override
    public final Object l(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.queryOffsetSingle(0L, this);
    }
}
