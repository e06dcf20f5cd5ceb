/*
 * Base of the action types. It stores an action id string and exposes it as a one-entry map under
 * the key "action".
 */
package app.performance;

import java.util.Date;
import java.util.Map;

import kotlin.Pair;

public abstract class PerformanceAction
{
    public final String action;
    
    public PerformanceAction(final String action) {
        this.action = action;
    }
    
    public Map<String, Object> asMap() {
        // An action built with "play" yields {action=play}; PerformanceSetting extends this map
        // with more entries.
        return kotlin.collections.MapsKt.mapOf(new Pair<String, Object>("action", this.action));
    }
    
    public PerformanceAction(final String action, final Date date) {
        this.action = action;
    }
}
