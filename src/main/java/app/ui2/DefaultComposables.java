/*
 * Creates labelledButtonContent once at class load from ButtonVariants.labelled, a fixed integer
 * and false.
 */
package app.ui2;

public abstract class DefaultComposables {
  public static final e0.a_2 labelledButtonContent;

  static {
    ButtonVariants buttonVariants = ButtonVariants.labelled;
    labelledButtonContent = new e0.a_2(-1047296973, buttonVariants, false);
    MusicScreenLambdas musicScreenLambdas = MusicScreenLambdas.instance0;
    new e0.a_2(-993139424, musicScreenLambdas, false);
  }
}
