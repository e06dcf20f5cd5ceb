/*
 * Setting that keeps a tempo factor under the Tempo key, together with that factor times 100,
 * which asMap reports.
 */
package app.performance;

public final class TempoSetting extends PerformanceSetting
{
    public final float tempo;
    public final float tempoPercent;
    
    public TempoSetting(final float tempo) {
        super(SettingKey.Tempo);
        this.tempo = tempo;
        // Computed once: a tempo of 1.25 gives tempoPercent 125.0.
        this.tempoPercent = tempo * 100.0f;
    }
    
    @Override
    public boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof TempoSetting)) {
            return false;
        }
        final TempoSetting tempoSetting = (TempoSetting)o;
        // Compares only tempo; tempoPercent follows from it, so equal tempos always have equal
        // percents.
        return Float.compare(this.tempo, tempoSetting.tempo) == 0;
    }
    
    @Override
    public int hashCode() {
        return Float.hashCode(this.tempo);
    }
    
    @Override
    public String toString() {
        return "Tempo(tempo=" + this.tempo + ")";
    }
}
