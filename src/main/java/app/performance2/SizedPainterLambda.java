/*
 * Same shape as SizedImageLambda but with a caller-supplied painter: when the flags masked with 11
 * equal 2 and composer.A() holds, only composer.P() runs; otherwise painter and a modifier built
 * from size go to R.U0_2.b.
 */
package app.performance2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Draws the given painter as an icon at the requested size.
 */
public final class SizedPainterLambda implements Function2 {

    public final float size;
    public final v0.e_2 painter;

    public SizedPainterLambda(float f, v0.e_2 painter) {
        size = f;
        this.painter = painter;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        W.r_2 composer = (W.r_2) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.A()) {
            composer.P();
        } else {
            i0.r_2 modifierSize = androidx.compose.foundation.layout.c_2.j(i0.o_2.d, size);
            R.U0_2.b(painter, null, modifierSize, 0L, composer, 432, 8);
        }
        return Unit.a;
    }
}
