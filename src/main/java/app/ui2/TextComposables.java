/*
 * Creates textContent and secondaryTextContent once at class load. Each is an e0.a_2 pairing a
 * fixed integer with a MusicScreenLambdas instance and false.
 */
package app.ui2;

public abstract class TextComposables {
  public static final e0.a_2 textContent;
  public static final e0.a_2 secondaryTextContent;

  static {
    MusicScreenLambdas musicScreenLambdas = MusicScreenLambdas.instance4;
    textContent = new e0.a_2(-1445669979, musicScreenLambdas, false);
    MusicScreenLambdas musicScreenLambdas2 = MusicScreenLambdas.instance5;
    secondaryTextContent = new e0.a_2(-480107162, musicScreenLambdas2, false);
    MusicScreenLambdas musicScreenLambdas3 = MusicScreenLambdas.instance6;
    new e0.a_2(-289735312, musicScreenLambdas3, false);
  }
}
