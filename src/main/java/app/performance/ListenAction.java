/*
 * Action with the id string "listen". Every ListenAction compares equal to every other, so all
 * share one fixed hash, and each prints as Listen.
 */
package app.performance;

public final class ListenAction extends PerformanceAction
{
    public static final ListenAction INSTANCE;
    
    static {
        INSTANCE = new ListenAction("listen");
    }
    
    public ListenAction(final String s) {
        super(s);
    }
    
    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof ListenAction;
    }
    
    @Override
    public int hashCode() {
        // A constant hash agrees with equals, which matches on type alone.
        return -134784602;
    }
    
    @Override
    public String toString() {
        return "Listen";
    }
}
