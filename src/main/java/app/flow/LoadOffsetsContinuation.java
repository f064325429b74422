package app.flow;

/**
 * The sign bit of label is set before re-entering loadOffsets. The long arguments are zero, so
 * loadOffsets has only this object's fields to go on.
 */
public final class LoadOffsetsContinuation extends g1.c_2 {
    public ChooserLoader owner;
    public long offsetA;
    public long offsetB;
    public Object result;
    public int label;
    public final ChooserLoader ownerRef;

    public LoadOffsetsContinuation(ChooserLoader ownerRef, g1.c_2 completion) {
        super(completion);
        this.ownerRef = ownerRef;
    }

    @Override
    public final Object l(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.ownerRef.loadOffsets(0L, 0L, this);
    }
}
