package app.flow;

/**
 * The sign bit of label is set before re-entering loadOffset. Its long argument is zero, so only
 * this object's fields carry data.
 */
public final class LoadOffsetContinuation extends g1.c_2 {
    public ChooserLoader owner;
    public long offset;
    public Object result;
    public final ChooserLoader ownerRef;
    public int label;

    public LoadOffsetContinuation(ChooserLoader ownerRef, g1.c_2 completion) {
        super(completion);
        this.ownerRef = ownerRef;
    }

    @Override
    public final Object l(Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.ownerRef.loadOffset(0L, this);
    }
}
