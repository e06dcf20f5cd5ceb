/*
 * Composable slot that renders route for one index of a WheelPickerDisplay. It passes the display,
 * the index, the composer and the value 8.
 */
package app.ui2;

import app.navigation.ComposableRouteFunction;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class SlotContent implements Function2 {
  public final ComposableRouteFunction route;
  public final WheelPickerDisplay display;
  public final int index;

  public SlotContent(ComposableRouteFunction composableRouteFunction, WheelPickerDisplay wheelPickerDisplay, int i) {
    this.route = composableRouteFunction;
    this.display = wheelPickerDisplay;
    this.index = i;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    W.r_2 composer = (W.r_2) obj;
    // Calls only composer.P() when the Integer masked with 11 is 2 and composer.A() is true, the
    // same test ScreenContent uses.
    if ((((Number) obj2).intValue() & 11) == 2 && composer.A()) {
      composer.P();
    } else {
      Integer num = this.index;
      this.route.invoke(this.display, num, composer, (Integer) 8);
    }
    return Unit.INSTANCE;
  }
}
