/*
 * Holds two static ComposableLambda instances wrapping ProfileScreenContent lambdas, created once
 * at class load and shared.
 */
package app.account2;

import app.state.ComposableLambda;

public abstract class ComposableCacheB {
  public static final ComposableLambda nameSection = new ComposableLambda(-2077078492, ProfileScreenContent.nameSection, false);
  public static final ComposableLambda editSection = new ComposableLambda(-665374107, ProfileScreenContent.editSection, false);
}
