/*
 * Setting holding an int semitone under the TranspositionInstrument key. Its equality, hash and
 * string form depend only on that value.
 */
package app.performance;

public final class TranspositionInstrumentSetting extends PerformanceSetting
{
    public final int semitone;
    
    public TranspositionInstrumentSetting(final int semitone) {
        super(SettingKey.TranspositionInstrument);
        this.semitone = semitone;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TranspositionInstrumentSetting)) {
            return false;
        }
        final TranspositionInstrumentSetting transpositionInstrumentSetting = (TranspositionInstrumentSetting)o;
        return this.semitone == transpositionInstrumentSetting.semitone;
    }
    
    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so a semitone of -2 hashes to -2.
        return Integer.hashCode(this.semitone);
    }
    
    @Override
    public String toString() {
        // Renders as TranspositionInstrument(semitone=-2) for a semitone of -2.
        final StringBuilder sb = new StringBuilder("TranspositionInstrument(semitone=");
        sb.append(this.semitone);
        sb.append(")");
        return sb.toString();
    }
}
