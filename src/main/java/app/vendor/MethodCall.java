/*
 * Immutable record of a reflected Method, a target object and one argument, all set once.
 */
package app.vendor;

import java.lang.reflect.Method;

public final class MethodCall {
  public final Method method;
  public final Object target;
  public final Object argument;

  public MethodCall(Method method, Object target, Object argument) {
    this.method = method;
    this.target = target;
    this.argument = argument;
  }
}
