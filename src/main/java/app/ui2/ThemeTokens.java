/*
 * Static holders of composable content. Class initialization wraps lambda instances from
 * MusicScreenLambdas and ComposeContentLambda in ComposableLambda objects under fixed integer
 * keys, each with false as the third argument, and publishes five of them in final fields.
 */
package app.ui2;

import app.state.ComposableLambda;

public abstract class ThemeTokens {

    /**
     * All five fields are set once, when the class is first initialized, and each key passed in
     * the static block differs from the others.
     */
    public static final ComposableLambda PrimaryTokens;
    public static final ComposableLambda SecondaryTokens;
    public static final ComposableLambda SurfaceTokens;
    public static final ComposableLambda ErrorTokens;
    public static final ComposableLambda DisabledTokens;

    static {
        // Primary
        ComposableLambda primaryTokens = new ComposableLambda(
                1547834461, MusicScreenLambdas.instance7, false);

        PrimaryTokens = primaryTokens;

        // Secondary
        ComposableLambda secondaryTokens = new ComposableLambda(
                1765856257, ComposeContentLambda.wheelPickerBody, false);

        SecondaryTokens = secondaryTokens;

        // Surface
        ComposableLambda surfaceTokens = new ComposableLambda(
                -849795207, MusicScreenLambdas.instance8, false);

        SurfaceTokens = surfaceTokens;

        // Error
        ComposableLambda errorTokens = new ComposableLambda(
                1833794978, ComposeContentLambda.emptyContent, false);

        ErrorTokens = errorTokens;

        // Disabled
        ComposableLambda disabledTokens = new ComposableLambda(
                -1126419681, ComposeContentLambda.wheelPickerText, false);

        DisabledTokens = disabledTokens;

        // Created but not kept in a field
        new ComposableLambda(
                -1697291604, MusicScreenLambdas.instance9, false);
    }

}
