/*
 * Deferred call that, when invoked with a composer and an Integer, forwards its six captured
 * values to AppHelpers.ColumnWithPadding.
 */
package app.ui2;

import app.ui.util2.AppHelpers;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BoxContent implements Function2 {
  public final i0.r_2 modifier;
  public final boolean enabled;
  public final float elevation;
  public final Function2 content;
  public final int flags;
  public final int defaults;

  public BoxContent(i0.r_2 modifier, boolean enabled, float elevation, Function2 content, int flags, int defaults) {
    this.modifier = modifier;
    this.enabled = enabled;
    this.elevation = elevation;
    this.content = content;
    this.flags = flags;
    this.defaults = defaults;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object num) {
    W.r_2 composer = (W.r_2) obj;
    ((Integer) num).intValue();
    // Bit 0 is forced on before W.e_2.Z, so flags 6 becomes 7 and flags 7 stays 7. The Integer
    // argument is only unboxed and never passed on.
    int i = W.e_2.Z(this.flags | 1);
    boolean z = this.enabled;
    float f = this.elevation;
    Function2 function2 = this.content;
    int i2 = this.defaults;
    // Argument order is modifier, enabled, elevation, content, composer, adjusted flags, then
    // defaults.
    AppHelpers.ColumnWithPadding(this.modifier, z, f, function2, composer, i, i2);
    return Unit.INSTANCE;
  }
}
