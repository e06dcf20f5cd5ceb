/*
 * Holds three static ComposableLambda instances, built once at class load from TextButtonContent
 * and ProfileScreenContent lambdas, so every reference shares one object.
 */
package app.account2;

import app.state.ComposableLambda;

public abstract class ComposableCacheC {
  public static final ComposableLambda confirmButton = new ComposableLambda(-2075759956, TextButtonContent.confirmAction, false);
  public static final ComposableLambda dismissButton = new ComposableLambda(1784701742, TextButtonContent.dismissAction, false);
  public static final ComposableLambda spacerSection = new ComposableLambda(1369562355, ProfileScreenContent.spacerSection, false);
}
