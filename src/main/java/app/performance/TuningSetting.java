/*
 * Setting holding an int frequency under the Tuning key. PerformanceSetting.asMap reports the
 * frequency as its value, and equality, hash and string form depend only on it.
 */
package app.performance;

public final class TuningSetting extends PerformanceSetting
{
    public final int frequency;
    
    public TuningSetting(final int frequency) {
        super(SettingKey.Tuning);
        this.frequency = frequency;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TuningSetting)) {
            return false;
        }
        final TuningSetting tuningSetting = (TuningSetting)o;
        return this.frequency == tuningSetting.frequency;
    }
    
    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so a frequency of 440 hashes to 440.
        return Integer.hashCode(this.frequency);
    }
    
    @Override
    public String toString() {
        // Renders as Tuning(frequency=440) for a frequency of 440.
        final StringBuilder sb = new StringBuilder("Tuning(frequency=");
        sb.append(this.frequency);
        sb.append(")");
        return sb.toString();
    }
}
