/*
 * Holds two static ComposableLambda instances wrapping ProfileScreenContent lambdas, created once
 * at class load and shared.
 */
package app.account2;

import app.state.ComposableLambda;

public abstract class ComposableCacheD {
  public static final ComposableLambda buttonSection = new ComposableLambda(1199770597, ProfileScreenContent.buttonSection, false);
  public static final ComposableLambda hintSection = new ComposableLambda(1783895876, ProfileScreenContent.hintSection, false);
}
