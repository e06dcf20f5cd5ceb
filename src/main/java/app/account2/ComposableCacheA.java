/*
 * Holds three static ComposableLambda instances, built once at class load from TextButtonContent
 * and ProfileScreenContent lambdas, so every reference shares one object.
 */
package app.account2;

import app.state.ComposableLambda;

public abstract class ComposableCacheA {
  public static final ComposableLambda saveButton = new ComposableLambda(82777322, TextButtonContent.saveAction, false);
  public static final ComposableLambda cancelButton = new ComposableLambda(-865274644, TextButtonContent.cancelAction, false);
  public static final ComposableLambda titleSection = new ComposableLambda(-382267023, ProfileScreenContent.titleSection, false);
}
