/*
 * Answers a size request by suspending on an H6.e_2 flow built over the painter's size, the value
 * AsyncImagePainter writes on each draw.
 */
package app.image;

import vd.k0_2;

public final class PainterRequestHandler implements c4.f_2 {
    public final AsyncImagePainter painter;

    public PainterRequestHandler(AsyncImagePainter asyncImagePainter) {
        this.painter = asyncImagePainter;
    }

    @Override
    public final Object a(R3.j_2 continuation) {
        return k0_2.h(new H6.e_2(this.painter.size, 3), continuation);
    }
}
