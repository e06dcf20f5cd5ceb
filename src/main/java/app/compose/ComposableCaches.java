/*
 * Holds one shared ComposableLambda, created once at class load with a fixed integer key and
 * DefaultKeyProvider.INSTANCE.
 */
package app.compose;

import app.state.ComposableLambda;

public abstract class ComposableCaches
{
    public static final ComposableLambda composableCache;
    
    static {
        composableCache = new ComposableLambda(1404438285, DefaultKeyProvider.INSTANCE, false);
    }
}
