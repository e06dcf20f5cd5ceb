/*
 * Three shared composable lambdas chosen by kind. Kinds 0 and 1 each show text from a string
 * resource, with a text style and color read from composition locals. Any other kind shows an icon
 * through U0_2.b.
 */
package app.onboarding2;

import R.T2_2;
import R.U0_2;
import R.c3_2;
import R.d3_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScaffoldContent implements Function2 {
    public static final ScaffoldContent topBarInstance;
    public static final ScaffoldContent bottomBarInstance;
    public static final ScaffoldContent fabInstance;
    /**
     * Set once per shared instance: 0, 1 or 2.
     */
    public final int kind;

    static {
        topBarInstance = new ScaffoldContent(0);
        bottomBarInstance = new ScaffoldContent(1);
        fabInstance = new ScaffoldContent(2);
    }

    public ScaffoldContent(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.kind) {
            case 0: {
                W.r_2 composer = (W.r_2) obj;
                // The second argument is masked with 11 (binary 1011). When the result is exactly
                // 2 and composer.A() is true, only composer.P() runs. For example, 2 skips when
                // A() allows it, while 3 always draws.
                if ((((Number) obj2).intValue() & 11) == 2 && composer.A()) {
                    composer.P();
                } else {
                    String text = u7.l.Z(2131951704, composer);
                    // Style i from the d3_2.a local, and color q from the l0_2.a local.
                    Q0.L_2 textStyle = ((c3_2) composer.l(d3_2.a)).i;
                    T2_2.b(text, null, ((R.j0_2) composer.l(R.l0_2.a)).q, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                }
                return Unit.a;
            }
            case 1: {
                W.r_2 composer = (W.r_2) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer.A()) {
                    composer.P();
                } else {
                    String text = u7.l.Z(2131951703, composer);
                    // Same shape as kind 0, but with style k and color s.
                    Q0.L_2 textStyle = ((c3_2) composer.l(d3_2.a)).k;
                    T2_2.b(text, null, ((R.j0_2) composer.l(R.l0_2.a)).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65530);
                }
                return Unit.a;
            }
            // Reached by kind 2 and by any kind other than 0 or 1.
            default: {
                W.r_2 composer = (W.r_2) obj;
                if ((((Number) obj2).intValue() & 11) == 2 && composer.A()) {
                    composer.P();
                } else {
                    // Icon from r7.i_2.i0 with tint Y5.b_2.m.
                    U0_2.b(r7.i_2.i0(), null, null, Y5.b_2.m, composer, 48, 4);
                }
                return Unit.a;
            }
        }
    }
}
