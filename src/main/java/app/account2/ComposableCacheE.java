/*
 * Holds three static ComposableLambda instances, built once at class load from TextButtonContent
 * and ProfileScreenContent lambdas, so every reference shares one object.
 */
package app.account2;

import app.state.ComposableLambda;

public abstract class ComposableCacheE {
  public static final ComposableLambda deleteButton = new ComposableLambda(1472292928, TextButtonContent.deleteAction, false);
  public static final ComposableLambda retryButton = new ComposableLambda(1316312386, TextButtonContent.retryAction, false);
  public static final ComposableLambda fieldSection = new ComposableLambda(-888679865, ProfileScreenContent.fieldSection, false);
}
