/*
 * Immutable display-settings event carrying one clef. Its equality, hash and string form all
 * depend only on that clef.
 */
package app.performance;

import app.score.Clef;

public final class ClefChangeUiEvent implements PerformanceDisplaySettingsEvent
{
    public final Clef clef;
    
    public ClefChangeUiEvent(final Clef clef) {
        this.clef = clef;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClefChangeUiEvent)) {
            return false;
        }
        final ClefChangeUiEvent clefChangeUiEvent = (ClefChangeUiEvent)o;
        // Reference comparison: equal only when both events hold the same Clef instance, or both
        // hold null.
        return this.clef == clefChangeUiEvent.clef;
    }
    
    @Override
    public int hashCode() {
        final Clef clef = this.clef;
        int hashCode;
        // A null clef hashes to 0, which keeps the hash consistent with equals for clef-less
        // events.
        if (clef == null) {
            hashCode = 0;
        }
        else {
            hashCode = clef.hashCode();
        }
        return hashCode;
    }
    
    @Override
    public String toString() {
        // Uses the same OnClefChange(clef=...) text as ClefChangeEvent.
        return "OnClefChange(clef=" + this.clef + ")";
    }
}
