/*
 * Deferred composable call that, given a composer, forwards the captured modifier, fraction and
 * seed to w8.f_2.m. The flags go along with bit 0 set and passed through W.e_2.Z.
 */
package app.ui2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ScaleContent implements Function2 {
  public final i0.r_2 modifier;
  public final float fraction;
  public final long seed;
  public final int flags;

  public ScaleContent(i0.r_2 modifier, float fraction, long seed, int flags) {
    this.modifier = modifier;
    this.fraction = fraction;
    this.seed = seed;
    this.flags = flags;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object num) {
    W.r_2 composer = (W.r_2) obj;
    ((Integer) num).intValue();
    int i = W.e_2.Z(this.flags | 1);
    float f = this.fraction;
    long j = this.seed;
    i0.r_2 modifier2 = this.modifier;
    // Argument order is modifier, fraction, seed, composer, then adjusted flags. The incoming
    // Integer is not forwarded.
    w8.f_2.m(modifier2, f, j, composer, i);
    return Unit.INSTANCE;
  }
}
