/*
 * Action with the id string "print". Every PrintAction compares equal to every other, so all share
 * one fixed hash, and each prints as Print.
 */
package app.performance;

public final class PrintAction extends PerformanceAction
{
    public static final PrintAction INSTANCE;
    
    static {
        INSTANCE = new PrintAction("print");
    }
    
    public PrintAction(final String s) {
        super(s);
    }
    
    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof PrintAction;
    }
    
    @Override
    public int hashCode() {
        // A constant hash agrees with equals, which matches on type alone.
        return 2077814510;
    }
    
    @Override
    public String toString() {
        return "Print";
    }
}
