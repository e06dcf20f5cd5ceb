/*
 * Holds two static ComposableLambda instances wrapping ProfileScreenContent lambdas, created once
 * at class load and shared.
 */
package app.account2;

import app.state.ComposableLambda;

public abstract class ComposableCacheF {
  public static final ComposableLambda iconSection = new ComposableLambda(196629960, ProfileScreenContent.iconSection, false);
  public static final ComposableLambda footerSection = new ComposableLambda(-1134441452, ProfileScreenContent.footerSection, false);
}
