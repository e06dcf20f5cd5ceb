/*
 * Draws one of two pieces for a text value, chosen by kind: kind 0 draws an icon through R.U0_2.b,
 * and any other kind draws a button through R.E1_2.h with SignInComposables.buttonContent. Both
 * emit nothing when text is empty, and both reuse a remembered CallbackInvoker that wraps onClick.
 */
package app.ui2;

import app.apple.signin.SignInComposables;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextSection implements Function2 {
  public final int kind;
  public final String text;
  public final Function1 onClick;

  public TextSection(int i, String str, Function1 function1) {
    this.kind = i;
    this.text = str;
    this.onClick = function1;
  }

  @Override // kotlin.jvm.functions.Function2
  public final Object invoke(Object obj, Object obj2) {
    switch (this.kind) {
      case 0:
        W.r_2 composer = (W.r_2) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer.A()) {
          composer.P();
        } else if (this.text.length() > 0) {
          v0.e_2 icon = o7.m_2.D();
          long color = ((R.j0_2) composer.l(R.l0_2.a)).s;
          i0.o_2 modifierCompanion = i0.o_2.d;
          composer.V(1084137237);
          boolean changed = composer.g(this.onClick);
          Object remembered = composer.K();
          // Reuse the remembered click callback unless the listener changed.
          if (changed || remembered == W.n_2.a) {
            remembered = new CallbackInvoker(0, this.onClick);
            composer.f0(remembered);
          }
          composer.r(false);
          // The icon gets an empty string as its second argument. onClick reaches it only through
          // the remembered CallbackInvoker built with 0.
          R.U0_2.b(icon, "", androidx.compose.foundation.c_2.c(modifierCompanion, false, null, (Function0) remembered, 7), color, composer, 48, 0);
        }
        return Unit.INSTANCE;
      default:
        W.r_2 composer2 = (W.r_2) obj;
        if ((((Number) obj2).intValue() & 11) == 2 && composer2.A()) {
          composer2.P();
        } else if (this.text.length() > 0) {
          composer2.V(-1822317186);
          boolean changed2 = composer2.g(this.onClick);
          Object remembered2 = composer2.K();
          // A new CallbackInvoker, built with 1 rather than 0, is stored through composer2.f0 only
          // when onClick changed or the slot still holds W.n_2.a.
          if (changed2 || remembered2 == W.n_2.a) {
            remembered2 = new CallbackInvoker(1, this.onClick);
            composer2.f0(remembered2);
          }
          composer2.r(false);
          R.E1_2.h((Function0) remembered2, null, false, null, null, SignInComposables.buttonContent, composer2, 196608, 30);
        }
        return Unit.INSTANCE;
    }
  }
}
