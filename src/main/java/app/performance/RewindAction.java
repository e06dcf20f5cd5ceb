/*
 * Action with the id string "rewind". Every RewindAction compares equal to every other, so all
 * share one fixed hash, and each prints as Rewind.
 */
package app.performance;

public final class RewindAction extends PerformanceAction
{
    public static final RewindAction INSTANCE;
    
    static {
        INSTANCE = new RewindAction("rewind");
    }
    
    public RewindAction(final String s) {
        super(s);
    }
    
    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof RewindAction;
    }
    
    @Override
    public int hashCode() {
        // A constant hash agrees with equals, which matches on type alone.
        return 33405082;
    }
    
    @Override
    public String toString() {
        return "Rewind";
    }
}
