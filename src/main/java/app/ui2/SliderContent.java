/*
 * Deferred call that, once given a composer, replays the ten values captured at construction into
 * IntCompare.Content. It adds the composer and the flags from W.e_2.Z(flags | 1), so flags 4 is
 * passed in as 5.
 */
package app.ui2;

import app.controls.IntCompare;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class SliderContent implements Function2 {
  public final i0.r_2 modifier;
  public final long value;
  public final boolean enabled;
  /**
   * steps and maxSteps are boxed Integers, so they may hold null and are passed on as they are.
   */
  public final Integer steps;
  public final Function0 onDragStart;
  public final Integer maxSteps;
  public final long trackWidth;
  public final Function0 onDragEnd;
  public final int flags;
  public final int defaults;

  /**
   * Parameters come in the same order that Content takes them. A new argument must therefore be
   * added to the constructor, a field and the call together, or values will land in the wrong
   * slots.
   */
  public SliderContent(i0.r_2 modifier, long j, boolean z, Integer num, Function0 onDragStart, Integer maxSteps, long trackWidth, Function0 onDragEnd, int i, int i2) {
    this.modifier = modifier;
    this.value = j;
    this.enabled = z;
    this.steps = num;
    this.onDragStart = onDragStart;
    this.maxSteps = maxSteps;
    this.trackWidth = trackWidth;
    this.onDragEnd = onDragEnd;
    this.flags = i;
    this.defaults = i2;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object num) {
    W.r_2 composer = (W.r_2) obj;
    ((Integer) num).intValue();
    int i = W.e_2.Z(this.flags | 1);
    long j = this.value;
    boolean z = this.enabled;
    Integer steps = this.steps;
    Function0 function0 = this.onDragStart;
    Integer maxSteps = this.maxSteps;
    long j2 = this.trackWidth;
    Function0 function02 = this.onDragEnd;
    int i2 = this.defaults;
    i0.r_2 modifier2 = this.modifier;
    IntCompare.Content(modifier2, j, z, steps, function0, maxSteps, j2, function02, composer, i, i2);
    return Unit.INSTANCE;
  }
}
