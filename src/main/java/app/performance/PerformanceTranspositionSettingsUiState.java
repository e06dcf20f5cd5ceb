/*
 * Immutable UI state holding three transposition ints: interval, instrument transposition and
 * octave. Equality and hashing are field by field, and toString gives a readable form.
 */
package app.performance;


public final class PerformanceTranspositionSettingsUiState
{
    public final int instrumentTransposition;
    public final int transpositionInterval;
    public final int transpositionOctave;
    
    /**
     * The parameter order is interval, instrument, octave, which differs from the field
     * declaration order, so swapping the first two arguments would still compile.
     */
    public PerformanceTranspositionSettingsUiState(final int transpositionInterval, final int instrumentTransposition, final int transpositionOctave) {
        this.transpositionInterval = transpositionInterval;
        this.instrumentTransposition = instrumentTransposition;
        this.transpositionOctave = transpositionOctave;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PerformanceTranspositionSettingsUiState)) {
            return false;
        }
        final PerformanceTranspositionSettingsUiState performanceTranspositionSettingsUiState = (PerformanceTranspositionSettingsUiState)o;
        // All three ints must match.
        return this.transpositionInterval == performanceTranspositionSettingsUiState.transpositionInterval && this.instrumentTransposition == performanceTranspositionSettingsUiState.instrumentTransposition && this.transpositionOctave == performanceTranspositionSettingsUiState.transpositionOctave;
    }
    
    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so this is (interval*31 + instrument)*31 +
        // octave; (1, 2, 3) gives (31+2)*31+3 = 1026.
        return Integer.hashCode(this.transpositionOctave) + (Integer.hashCode(this.transpositionInterval) * 31 + Integer.hashCode(this.instrumentTransposition)) * 31;
    }
    
    @Override
    public String toString() {
        // Lists fields in constructor order, for example (transpositionInterval=1,
        // instrumentTransposition=2, transpositionOctave=3).
        final StringBuilder sb = new StringBuilder("PerformanceTranspositionSettingsUiState(transpositionInterval=");
        sb.append(this.transpositionInterval);
        sb.append(", instrumentTransposition=");
        sb.append(this.instrumentTransposition);
        sb.append(", transpositionOctave=");
        sb.append(this.transpositionOctave);
        sb.append(")");
        return sb.toString();
    }
}
