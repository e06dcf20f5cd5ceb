/*
 * Holds one accompaniment's catalog data, nearly all of it optional, and derives its main
 * recording, alternate recording and tempo from the recordings list as it is built.
 * AccompanimentSerializer handles its serialization, and its element serializers come from the
 * companion's childSerializers. The decoder-only constructor first builds the object from the
 * plain fields, then lets decoded values replace the three derived ones, as chosen by a bitmask.
 * handSide turns the part kind into a HandSelection, and lazyInfo builds a map from this object
 * only when it is first read.
 */
package staticdata

import app.model.Mixer
import app.model.Recording
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import app.notation.HandSelection

@Serializable(with = AccompanimentSerializer::class)
data class Accompaniment(
    val pk: Int,
    val status: String? = null,
    val fullTitle: String? = null,
    val kind: AccompanimentKind? = null,
    val lyricsLanguage: String? = null,
    val instruments: List<Instrument>? = null,
    val isOriginal: Boolean? = null,
    val transposition: Int? = null,
    val difficulty: Int? = null,
    val difficultyLevel: Int? = null,
    val partKind: PartKind? = null,
    val partExtra: String? = null,
    val simplification: Simplification? = null,
    val musicXmlFile: String? = null,
    val soloMusicxmlFile: String? = null,
    val editedPdfFile: String? = null,
    val ascoFile: String? = null,
    val previewAudioFile: String? = null,
    val recordings: List<Recording>? = null,
    val soloPart: Int? = null,
    val previewBeginMeasure: Int? = null,
    val previewBeginPulsation: Double? = null,
    val previewEndMeasure: Int? = null,
    val previewEndPulsation: Double? = null,
    val mixers: List<Mixer>? = null,
) {

    // Recording kind 0 is the main recording; without one, the first recording is used
    var mainRecording: Recording? = recordings?.firstOrNull { it.kind == 0 } ?: recordings?.firstOrNull()
        /**
         * These derived properties are declared in the class body, so the data class's equals,
         * hashCode, copy and toString ignore them; copy recomputes them from the copied
         * recordings.
         */
        private set

    // The alternate recording (kind 1) only counts when a main recording exists
    var altRecording: Recording? =
        if (recordings != null && recordings.any { it.kind == 0 }) recordings.firstOrNull { it.kind == 1 } else null
        private set

    /**
     * With a main recording whose tempo is null, the alternate's tempo is used, so a main of null
     * tempo and an alternate of 80 give 80; a list of only kind-1 recordings makes the first one
     * main and leaves the alternate null.
     */
    var tempo: Int? = mainRecording?.tempo ?: altRecording?.tempo
        private set

    /**
     * The supplier keeps a reference to this object, and Kotlin's default lazy runs it once under
     * a lock on first access, so values the decoder constructor sets afterwards are already in
     * place when the map is built.
     */
    val lazyInfo: Lazy<Map<String, Any?>> = lazy(AccompanimentMapSupplier(0, this))

    /**
     * Fixes pk at 1 and leaves every other field at its default.
     */
    constructor(kind: AccompanimentKind?, partKind: PartKind?) : this(pk = 1, kind = kind, partKind = partKind)

    /**
     * The decoder's form: bit (1 shl index) of [seen] is set for each element read, and a read
     * "recording", "secondRecording" or "tuning" takes the place of the value derived above.
     */
    internal constructor(
        seen: Int, pk: Int, status: String?, fullTitle: String?, kind: AccompanimentKind?, lyricsLanguage: String?,
        instruments: List<Instrument>?, isOriginal: Boolean?, transposition: Int?, difficulty: Int?, difficultyLevel: Int?,
        partKind: PartKind?, partExtra: String?, simplification: Simplification?, musicXmlFile: String?,
        soloMusicxmlFile: String?, editedPdfFile: String?, ascoFile: String?, previewAudioFile: String?,
        recordings: List<Recording>?, soloPart: Int?, previewBeginMeasure: Int?, previewBeginPulsation: Double?,
        previewEndMeasure: Int?, previewEndPulsation: Double?, mixers: List<Mixer>?,
        mainRecording: Recording?, altRecording: Recording?, tempo: Int?,
    ) : this(
        pk, status, fullTitle, kind, lyricsLanguage, instruments, isOriginal, transposition, difficulty, difficultyLevel,
        partKind, partExtra, simplification, musicXmlFile, soloMusicxmlFile, editedPdfFile, ascoFile, previewAudioFile,
        recordings, soloPart, previewBeginMeasure, previewBeginPulsation, previewEndMeasure, previewEndPulsation, mixers,
    ) {
        if (seen and 0x2000000 != 0) this.mainRecording = mainRecording
        if (seen and 0x4000000 != 0) this.altRecording = altRecording
        // Unless tempo was read, it is worked out again from the recordings as they stand now, so
        // a decoded main recording with tempo 90 and no decoded tempo gives 90.
        this.tempo = if (seen and 0x8000000 != 0) tempo else this.mainRecording?.tempo ?: this.altRecording?.tempo
    }

    fun handSide(): HandSelection? {
        val partKindId = partKind?.pk
        // A null part kind or pk matches no entry and yields null; otherwise the first entry whose
        // id equals the pk supplies its ordinal.
        val staffId = Staff.entries.firstOrNull { partKindId != null && it.id == partKindId }?.ordinal
        return when (staffId) {
            5 -> HandSelection.Right
            6 -> HandSelection.Left
            7 -> HandSelection.Both
            else -> null
        }
    }

    /**
     * Entry i serializes the primary constructor's parameter i, for indices 0 to 24, from pk
     * through mixers.
     */
    companion object {
        // Element serializers by constructor index, for AccompanimentSerializer's lists
        @Suppress("UNCHECKED_CAST")
        val childSerializers: Array<KSerializer<Any>> = arrayOf(
            Int.serializer(), String.serializer(), String.serializer(), AccompanimentKind.serializer(),
            String.serializer(), ListSerializer(Instrument.serializer()), Boolean.serializer(), Int.serializer(),
            Int.serializer(), Int.serializer(), PartKind.serializer(), String.serializer(),
            Simplification.serializer(), String.serializer(), String.serializer(), String.serializer(),
            String.serializer(), String.serializer(), ListSerializer(Recording.serializer()), Int.serializer(),
            Int.serializer(), Double.serializer(), Int.serializer(), Double.serializer(),
            ListSerializer(Mixer.serializer()),
        ) as Array<KSerializer<Any>>
    }
}
