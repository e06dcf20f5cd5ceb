/*
 * Value event holding one accompaniment id; equality, hash and string form all derive from that
 * int, so new OnVersionChanged(4) equals another built with 4 and prints
 * OnVersionChanged(accompanimentId=4).
 */
package app.performance2;

import app.performance.PerformanceEvent;

/**
 * Event carrying the id of the newly selected accompaniment.
 */
public final class OnVersionChanged implements PerformanceEvent {

    public final int accompanimentId;

    public OnVersionChanged(int i) {
        this.accompanimentId = i;
    }

    @Override
    public final String toString() {
        return "OnVersionChanged(accompanimentId=" + this.accompanimentId + ")";
    }

    @Override
    public final int hashCode() {
        // The hash is the id itself, since Integer.hashCode returns its argument.
        return Integer.hashCode(accompanimentId);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Null and other event types are rejected here.
        if (!(obj instanceof OnVersionChanged)) {
            return false;
        }
        OnVersionChanged that = (OnVersionChanged) obj;
        if (this.accompanimentId != that.accompanimentId) {
            return false;
        }
        return true;
    }
}
