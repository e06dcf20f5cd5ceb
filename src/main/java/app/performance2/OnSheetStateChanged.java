/*
 * Value event with one boolean: equals and hashCode depend only on isVisible, so two events with
 * the same visibility compare equal, and toString prints the flag, e.g.
 * OnSheetStateChanged(isVisible=true).
 */
package app.performance2;

import app.performance.PerformanceEvent;

/**
 * Event carrying the new visibility of the sheet.
 */
public final class OnSheetStateChanged implements PerformanceEvent {

    public final boolean isVisible;

    public OnSheetStateChanged(boolean isVisible) {
        this.isVisible = isVisible;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The instanceof check also rejects null, returning false.
        if (!(obj instanceof OnSheetStateChanged)) {
            return false;
        }
        OnSheetStateChanged that = (OnSheetStateChanged) obj;
        return this.isVisible == that.isVisible;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(isVisible);
    }

    @Override
    public final String toString() {
        return "OnSheetStateChanged(isVisible=" + this.isVisible + ")";
    }
}
