/*
 * Immutable event that carries one clef and can be handled both as a PerformanceEvent and as a
 * TranspositionEvent. Equality, hash and string form all come from that clef alone.
 */
package app.performance;

import app.score.Clef;

public final class ClefChangeEvent implements PerformanceEvent, TranspositionEvent
{
    public final Clef clef;
    
    public ClefChangeEvent(final Clef clef) {
        this.clef = clef;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ClefChangeEvent)) {
            return false;
        }
        final ClefChangeEvent clefChangeEvent = (ClefChangeEvent)o;
        // Compares by reference, so two events are equal only when they hold the same Clef
        // instance or both hold null.
        return this.clef == clefChangeEvent.clef;
    }
    
    @Override
    public int hashCode() {
        final Clef clef = this.clef;
        int hashCode;
        // A null clef hashes to 0, so equal events with no clef still share a hash.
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
        // Prints as OnClefChange(clef=...), for example OnClefChange(clef=null) when no clef is
        // set.
        return "OnClefChange(clef=" + this.clef + ")";
    }
}
