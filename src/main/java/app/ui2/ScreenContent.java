/*
 * One Function2 class standing for six composable bodies, picked by kind. Each takes a composer
 * and an Integer and passes content as the first argument of the call it makes. Kinds 0, 1, 4 and
 * any other value call R.E1_2.j with different colors, shapes and inner content. Kind 2 builds a
 * MetronomeControls.ActionRow, and kind 3 calls R.E1_2.h.
 */
package app.ui2;

import app.metronome.MetronomeControls;
import app.onboarding2.ComposableCache;
import app.screens.ScreenComposables;
import app.theme.ThemeColors;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContent implements Function2 {
  public final int kind;
  public final Function0 content;

  public ScreenContent(Function0 function0, int i) {
    this.kind = i;
    this.content = function0;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    int i = this.kind;
    Function0 function0 = this.content;
    switch (i) {
      case 0:
        W.r_2 composer = (W.r_2) obj;
        // The body is skipped, with only composer.P() called, when the Integer masked with 11
        // equals 2 and composer.A() is true. Values 2 and 6 pass that mask test and 3 does not.
        // Every case repeats this check.
        if ((((Number) obj2).intValue() & 11) == 2 && composer.A()) {
          composer.P();
        } else {
          e0.a_2 composableLambda = ColorComposables.plainButtonContent;
          // The final 510 differs from kind 1's 494 only by bit 16, and kind 1 is the call that
          // fills the fifth argument with colors instead of null.
          R.E1_2.j(function0, null, false, null, null, null, null, null, null, composableLambda, composer, 805306368, 510);
        }
        return Unit.INSTANCE;
      case 1:
        W.r_2 composer2 = (W.r_2) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer2.A()) {
          composer2.P();
        } else {
          C.k0_2 defaults = R.X_2.a;
          R.W_2 colors = R.X_2.d(ThemeColors.iconButtonColor, composer2);
          e0.a_2 composableLambda2 = ColorComposables.secondaryButtonContent;
          R.E1_2.j(function0, null, false, null, colors, null, null, null, null, composableLambda2, composer2, 805306368, 494);
        }
        return Unit.INSTANCE;
      case 2:
        W.r_2 composer3 = (W.r_2) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer3.A()) {
          composer3.P();
        } else {
          String label = u7.l.Z(2131951719, composer3);
          MetronomeControls.ActionRow(function0, label, null, 0L, composer3, 0, 12);
        }
        return Unit.INSTANCE;
      case 3:
        W.r_2 composer4 = (W.r_2) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer4.A()) {
          composer4.P();
        } else {
          R.E1_2.h(function0, null, false, null, null, ScreenComposables.actionContent, composer4, 196608, 30);
        }
        return Unit.INSTANCE;
      case 4:
        W.r_2 composer5 = (W.r_2) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer5.A()) {
          composer5.P();
        } else {
          H.a_2 shape = ((R.N1_2) composer5.l(R.O1_2.a)).b;
          e0.a_2 composableLambda3 = ComposableCache.iconButtonContent;
          // 502 is 510 less 8, matching the fourth argument now holding shape. The default case
          // fills both slots and uses 486.
          R.E1_2.j(function0, null, false, shape, null, null, null, null, null, composableLambda3, composer5, 805306368, 502);
        }
        return Unit.INSTANCE;
      default:
        W.r_2 composer6 = (W.r_2) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer6.A()) {
          composer6.P();
        } else {
          C.k0_2 defaults2 = R.X_2.a;
          // Colors come from field s of the value read through composer6.l(R.l0_2.a), whereas kind
          // 1 uses ThemeColors.iconButtonColor.
          R.W_2 colors2 = R.X_2.d(((R.j0_2) composer6.l(R.l0_2.a)).s, composer6);
          H.a_2 shape2 = ((R.N1_2) composer6.l(R.O1_2.a)).b;
          e0.a_2 composableLambda4 = ComposableCache.tintedIconButtonContent;
          R.E1_2.j(function0, null, false, shape2, colors2, null, null, null, null, composableLambda4, composer6, 805306368, 486);
        }
        return Unit.INSTANCE;
    }
  }
}
