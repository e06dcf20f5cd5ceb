/*
 * Setting holding an int octave under the TranspositionOctave key. Its equality, hash and string
 * form depend only on that value.
 */
package app.performance;

public final class TranspositionOctaveSetting extends PerformanceSetting
{
    public final int octave;
    
    public TranspositionOctaveSetting(final int octave) {
        super(SettingKey.TranspositionOctave);
        this.octave = octave;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TranspositionOctaveSetting)) {
            return false;
        }
        final TranspositionOctaveSetting transpositionOctaveSetting = (TranspositionOctaveSetting)o;
        return this.octave == transpositionOctaveSetting.octave;
    }
    
    @Override
    public int hashCode() {
        // Integer.hashCode returns the int itself, so an octave of -1 hashes to -1.
        return Integer.hashCode(this.octave);
    }
    
    @Override
    public String toString() {
        // Renders as TranspositionOctave(octave=-1) for an octave of -1.
        final StringBuilder sb = new StringBuilder("TranspositionOctave(octave=");
        sb.append(this.octave);
        sb.append(")");
        return sb.toString();
    }
}
