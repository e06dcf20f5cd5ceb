/*
 * Setting that stores an optional Clef under the ScoreClef key. Equality compares the clef by
 * reference, and the hash and string form follow from it.
 */
package app.performance;

import app.score.Clef;

public final class ScoreClefSetting extends PerformanceSetting
{
    public final Clef clef;
    
    public ScoreClefSetting(final Clef clef) {
        super(SettingKey.ScoreClef);
        // May be null; PerformanceSetting.asMap then reports the value as "original".
        this.clef = clef;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof ScoreClefSetting)) {
            return false;
        }
        final ScoreClefSetting scoreClefSetting = (ScoreClefSetting)o;
        return this.clef == scoreClefSetting.clef;
    }
    
    @Override
    public int hashCode() {
        final Clef clef = this.clef;
        int hashCode;
        // A null clef hashes to 0, consistent with equals treating two null clefs as equal.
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
        return "ScoreClef(clef=" + this.clef + ")";
    }
}
