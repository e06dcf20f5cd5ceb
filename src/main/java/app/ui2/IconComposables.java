/*
 * Holds iconContent, built once at class load from MusicScreenLambdas.instance3 and a fixed
 * integer.
 */
package app.ui2;

public abstract class IconComposables {
  public static final e0.a_2 iconContent;

  static {
    MusicScreenLambdas musicScreenLambdas = MusicScreenLambdas.instance3;
    iconContent = new e0.a_2(-1355777282, musicScreenLambdas, false);
  }
}
