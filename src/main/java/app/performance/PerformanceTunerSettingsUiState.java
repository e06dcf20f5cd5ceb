/*
 * Immutable UI state wrapping one int frequency; its equality, hash and string form all depend
 * only on that value.
 */
package app.performance;

public final class PerformanceTunerSettingsUiState
{
    public final int frequency;
    
    public PerformanceTunerSettingsUiState(final int frequency) {
        this.frequency = frequency;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PerformanceTunerSettingsUiState)) {
            return false;
        }
        final PerformanceTunerSettingsUiState performanceTunerSettingsUiState = (PerformanceTunerSettingsUiState)o;
        return this.frequency == performanceTunerSettingsUiState.frequency;
    }
    
    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so a frequency of 440 hashes to 440.
        return Integer.hashCode(this.frequency);
    }
    
    @Override
    public String toString() {
        // Renders as PerformanceTunerSettingsUiState(frequency=440) for a frequency of 440.
        final StringBuilder sb = new StringBuilder("PerformanceTunerSettingsUiState(frequency=");
        sb.append(this.frequency);
        sb.append(")");
        return sb.toString();
    }
}
