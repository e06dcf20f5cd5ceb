/*
 * Converts any Number to a boxed Integer through intValue. The two shared instances differ only in
 * kind, and both branches perform the same conversion.
 */
package app.ui2;

import kotlin.jvm.functions.Function1;

public final class IntConverter implements Function1 {
  public static final IntConverter first;
  public static final IntConverter second;
  public final int kind;

  public IntConverter(int i) {
    this.kind = i;
  }

  static {
    IntConverter intConverter = new IntConverter(0);
    first = intConverter;
    IntConverter intConverter2 = new IntConverter(1);
    second = intConverter2;
  }

  @Override // kotlin.jvm.functions.Function1
  public final Object invoke(Object obj) {
    // A non-Number argument fails here with ClassCastException. A Double 3.9 converts to 3, and a
    // Long outside int range wraps.
    Number number = (Number) obj;
    switch (this.kind) {
      case 0:
        return Integer.valueOf(number.intValue());
      default:
        return Integer.valueOf(number.intValue());
    }
  }
}
