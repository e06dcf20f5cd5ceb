/*
 * Continuation frame shaped like ImageLoadContinuation. h saves the resumed value, sets label's
 * sign bit, and re-enters block.a with this frame, passing null as the first argument.
 */
package app.image;

public final class ImageRetryContinuation extends Sb.c_2 {
    public Object result;
    public int label;
    public final H6.d_2 block;

    public ImageRetryContinuation(H6.d_2 collector, Qb.c_2 continuation) {
        super(continuation);
        this.block = collector;
    }

    @Override
    public final Object h(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.block.a(null, this);
    }
}
