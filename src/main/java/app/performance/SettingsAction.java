/*
 * Action with the id string "settings". Every SettingsAction compares equal to every other, so all
 * share one fixed hash, and each prints as Settings.
 */
package app.performance;

public final class SettingsAction extends PerformanceAction
{
    public static final SettingsAction INSTANCE;
    
    static {
        INSTANCE = new SettingsAction("settings");
    }
    
    public SettingsAction(final String s) {
        super(s);
    }
    
    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof SettingsAction;
    }
    
    @Override
    public int hashCode() {
        // A constant hash agrees with equals, which matches on type alone.
        return -590508990;
    }
    
    @Override
    public String toString() {
        return "Settings";
    }
}
