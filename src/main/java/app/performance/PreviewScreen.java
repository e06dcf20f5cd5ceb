/*
 * Singleton screen value that equals any PreviewScreen, hashes to a fixed constant and prints as
 * Preview.
 */
package app.performance;

import app.support.AppHelpers;

public final class PreviewScreen extends AppHelpers
{
    /**
     * Shared instance; equals checks only the type, so any other instance would still compare
     * equal.
     */
    public static final PreviewScreen INSTANCE;
    
    static {
        INSTANCE = new PreviewScreen();
    }
    
    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof PreviewScreen;
    }
    
    @Override
    public int hashCode() {
        return -1220235401;
    }
    
    @Override
    public String toString() {
        return "Preview";
    }
}
