/*
 * Setting actions extend this base. The constructor stores a SettingKey and uses its id as the
 * action string. asMap turns the subclass's value into a map with action, setting and value
 * entries. The value is picked by an instanceof chain over nine classes, so a subclass missing
 * from that chain makes asMap throw UnreachableException.
 */
package app.performance;

import app.errors.UnreachableException;
import app.score.Clef;

import java.util.LinkedHashMap;
import java.util.Map;

import kotlin.Pair;

/**
 * Base class for settings; builds its map once, on the first asMap call, when the subclass has set
 * its value.
 */
public abstract class PerformanceSetting extends PerformanceAction
{
    /**
     * Null until the first asMap call, and after that the map that every later call returns.
     */
    public Map<String, Object> properties;
    private final SettingKey key;
    
    public PerformanceSetting(final SettingKey key) {
        super(key.id);
        this.key = key;
    }
    
    @Override
    public final Map<String, Object> asMap() {
        // Because asMap is final, subclasses cannot replace it.
        if (this.properties != null) {
            // Later calls return the stored map as is; the subclass value fields are final, so the
            // stored value cannot go out of date.
            return this.properties;
        }
        // Starts from the base one-entry map, keyed "action", holding the key's id.
        final Map<String, Object> map = super.asMap();
        // The setting entry repeats the key id, so the action and setting entries always hold the
        // same string.
        final Pair pair = new Pair<String, String>("setting", key.id);
        Object o;
        if (this instanceof TranspositionIntervalSetting) {
            o = ((TranspositionIntervalSetting)this).semitone;
        }
        else if (this instanceof TranspositionOctaveSetting) {
            o = ((TranspositionOctaveSetting)this).octave;
        }
        else if (this instanceof TranspositionInstrumentSetting) {
            o = ((TranspositionInstrumentSetting)this).semitone;
        }
        else if (this instanceof TuningSetting) {
            o = ((TuningSetting)this).frequency;
        }
        else if (this instanceof ScoreClefSetting) {
            final Clef clef = ((ScoreClefSetting)this).clef;
            // A clef with a null id, or no clef at all, is reported as "original".
            if (clef != null) {
                if ((o = clef.getId()) == null) {
                    o = "original";
                }
            }
            else {
                o = "original";
            }
        }
        else if (this instanceof CountDownMode) {
            o = ((CountDownMode)this).mode;
        }
        else if (this instanceof HandSettingsMode) {
            o = ((HandSettingsMode)this).hand;
        }
        else if (this instanceof MixerGainSetting) {
            o = ((MixerGainSetting)this).balance;
        }
        else {
            // every setting subclass is handled above
            if (!(this instanceof TempoSetting)) {
                throw new UnreachableException(0);
            }
            // Reports tempoPercent, not the raw tempo, so a tempo of 0.75 is sent as 75.0.
            o = ((TempoSetting)this).tempoPercent;
        }
        // MapsKt.plus keeps insertion order, so the keys come as action, setting, value; a
        // TuningSetting(440) yields {action=<id>, setting=<id>, value=440}.
        this.properties = kotlin.collections.MapsKt.plus(map, kotlin.collections.MapsKt.mapOf(pair, new Pair<String, Object>("value", o)));
        return this.properties;
    }
}
