/*
 * Singleton screen value that equals any PerformanceScreen, hashes to a fixed constant and prints
 * as Performance.
 */
package app.performance;

import app.support.AppHelpers;

public final class PerformanceScreen extends AppHelpers
{
    /**
     * Shared instance; because equals checks only the type, another instance would still compare
     * equal.
     */
    public static final PerformanceScreen INSTANCE;
    
    static {
        INSTANCE = new PerformanceScreen();
    }
    
    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof PerformanceScreen;
    }
    
    @Override
    public int hashCode() {
        return 314797151;
    }
    
    @Override
    public String toString() {
        return "Performance";
    }
}
