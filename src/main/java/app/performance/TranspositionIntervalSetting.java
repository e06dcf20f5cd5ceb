/*
 * Setting holding an int semitone under the TranspositionInterval key. Its equality, hash and
 * string form depend only on that value.
 */
package app.performance;

public final class TranspositionIntervalSetting extends PerformanceSetting
{
    public final int semitone;
    
    public TranspositionIntervalSetting(final int semitone) {
        super(SettingKey.TranspositionInterval);
        this.semitone = semitone;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TranspositionIntervalSetting)) {
            return false;
        }
        final TranspositionIntervalSetting transpositionIntervalSetting = (TranspositionIntervalSetting)o;
        return this.semitone == transpositionIntervalSetting.semitone;
    }
    
    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so a semitone of 5 hashes to 5.
        return Integer.hashCode(this.semitone);
    }
    
    @Override
    public String toString() {
        // Renders as TranspositionInterval(semitone=5) for a semitone of 5.
        final StringBuilder sb = new StringBuilder("TranspositionInterval(semitone=");
        sb.append(this.semitone);
        sb.append(")");
        return sb.toString();
    }
}
