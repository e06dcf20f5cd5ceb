/*
 * Builds three shared e0.a_2 values once, when the class is first loaded. Each one pairs a fixed
 * integer with a ButtonVariants or MusicScreenLambdas instance and false.
 */
package app.ui2;

public abstract class ColorComposables {
  public static final e0.a_2 plainButtonContent;
  public static final e0.a_2 secondaryButtonContent;
  public static final e0.a_2 screenContent;

  static {
    ButtonVariants buttonVariants = ButtonVariants.plain;
    // ScreenContent kind 0 passes this value into R.E1_2.j, and kind 1 uses secondaryButtonContent
    // the same way.
    plainButtonContent = new e0.a_2(-890438069, buttonVariants, false);
    ButtonVariants buttonVariants2 = ButtonVariants.secondary;
    secondaryButtonContent = new e0.a_2(-223056179, buttonVariants2, false);
    MusicScreenLambdas musicScreenLambdas = MusicScreenLambdas.instance1;
    screenContent = new e0.a_2(1691718802, musicScreenLambdas, false);
    MusicScreenLambdas musicScreenLambdas2 = MusicScreenLambdas.instance2;
    new e0.a_2(-622872370, musicScreenLambdas2, false);
  }
}
