/*
 * Continuation frame for a suspend call on H6.d_2. h stores the resumed value, sets the sign bit
 * of label, and calls block.a again with this frame so it resumes.
 */
package app.image;

public final class ImageLoadContinuation extends Sb.c_2 {
    public Object result;
    public int label;
    public final H6.d_2 block;

    public ImageLoadContinuation(H6.d_2 collector, Qb.c_2 continuation) {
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
