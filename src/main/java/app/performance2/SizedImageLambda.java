/*
 * Takes a composer and a flags int; if the flags masked with 11 equal 2 and composer.A() holds, it
 * only calls composer.P(), otherwise it passes a fixed resource loaded through r7.i_2.q0 and a
 * modifier built from size to R.U0_2.a.
 */
package app.performance2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Draws a fixed vector icon at the requested size.
 */
public final class SizedImageLambda implements Function2 {

    public final float size;

    public SizedImageLambda(float size) {
        this.size = size;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        W.r_2 composer = (W.r_2) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.A()) {
            composer.P();
        } else {
            i0.r_2 modifierSize = androidx.compose.foundation.layout.c_2.j(i0.o_2.d, size);
            R.U0_2.a(r7.i_2.q0(2131231151, composer, 0), null, modifierSize, 0L, composer, 440, 8);
        }
        return Unit.a;
    }
}
