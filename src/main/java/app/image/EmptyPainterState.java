/*
 * Singleton painter state that has no painter: getPainter always returns null.
 */
package app.image;

public final class EmptyPainterState extends PainterState {
    public static final EmptyPainterState instance = new EmptyPainterState();

    @Override
    public final u0.b_2 getPainter() {
        return null;
    }
}
