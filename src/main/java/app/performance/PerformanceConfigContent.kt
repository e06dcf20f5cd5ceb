/*
 * Holds optional performance settings, where null means unset, and converts the accompaniment
 * transposition from semitones to a frequency ratio. A companion array lists, per property
 * position, which enum serializer the custom serializer should use.
 */
package app.performance

import app.model.CountdownMode
import app.model.CursorMode
import app.model.PageScrollingMode
import app.score.Clef
import kotlin.math.pow
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * With transpositionAudioAccompaniment = 12, the ratio is 2^(12/12) = 2. With -12, it is 0.5. With
 * null, it is 1. A caller can also pass transpositionRatio directly, which overrides this default.
 */
@Serializable(with = PerformanceConfigContentSerializer::class)
data class PerformanceConfigContent(
    val displayAccompaniment: Boolean? = null,
    val clef: Clef? = null,
    val transpositionInterval: Int? = null,
    val transpositionOctave: Int? = null,
    val instrumentTransposition: Int? = null,
    val tuning: Int? = null,
    val previewScoreData: PreviewScoreData? = null,
    val countdownMode: CountdownMode? = null,
    val playbackRate: Float? = null,
    val transpositionAudioAccompaniment: Float? = null,
    val cursorMode: CursorMode? = null,
    val pageScrollingMode: PageScrollingMode? = null,
    // Frequency ratio for the accompaniment transposition given in semitones
    val transpositionRatio: Float = transpositionAudioAccompaniment?.let { 2f.pow(it / 12) } ?: 1f
) {
    // The 13 slots follow the constructor order, so index 7 is countdownMode and index 11 is
    // pageScrollingMode. Adding or reordering properties means updating this array to match.
    companion object {
        // Element serializers by index; null where a plain one is used
        internal val serializers: Array<KSerializer<*>?> = arrayOf(null, Clef.serializer(), null, null, null, null, null,
            CountdownMode.serializer(), null, null, CursorMode.serializer(), PageScrollingMode.serializer(), null)
    }
}
