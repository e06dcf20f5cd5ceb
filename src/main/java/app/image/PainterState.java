/*
 * Base type for painter states; each subclass reports its painter, which may be null.
 */
package app.image;

public abstract class PainterState {
    public abstract u0.b_2 getPainter();
}
