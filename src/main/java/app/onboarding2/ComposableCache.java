/*
 * Four cached e0.a_2 wrappers, each pairing a fixed integer key with a shared lambda: the ok and
 * cancel button lambdas and the top and bottom ScaffoldContent instances.
 */
package app.onboarding2;

public abstract class ComposableCache {
    public static final e0.a_2 cachedLambda1 = new e0.a_2(-1043779252, TextButtonLambda.okButton, false);
    public static final e0.a_2 cachedLambda2 = new e0.a_2(-1733610742, TextButtonLambda.cancelButton, false);
    public static final e0.a_2 cachedLambda3 = new e0.a_2(-1786266907, ScaffoldContent.topBarInstance, false);
    public static final e0.a_2 cachedLambda4 = new e0.a_2(-2131182652, ScaffoldContent.bottomBarInstance, false);
}
