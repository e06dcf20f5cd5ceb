/*
 * Action with the id string "play". Every PlayPauseAction compares equal to every other, so all
 * share one fixed hash.
 */
package app.performance;

public final class PlayPauseAction extends PerformanceAction
{
    public static final PlayPauseAction INSTANCE;
    
    static {
        INSTANCE = new PlayPauseAction("play");
    }
    
    public PlayPauseAction(final String s) {
        super(s);
    }
    
    @Override
    public boolean equals(final Object o) {
        return this == o || o instanceof PlayPauseAction;
    }
    
    @Override
    public int hashCode() {
        return -246759709;
    }
    
    @Override
    public String toString() {
        // The display name PlayPause differs from the "play" id that asMap reports.
        return "PlayPause";
    }
}
