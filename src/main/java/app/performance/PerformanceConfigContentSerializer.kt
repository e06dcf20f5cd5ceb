/*
 * Reads and writes PerformanceConfigContent for kotlinx.serialization as thirteen named elements,
 * all of them optional. The descriptor fixes each element's index, and childSerializers,
 * deserialize and serialize all address elements by those indices, so they must change together
 * with the PerformanceConfigContent constructor order. Clef and the three mode enums borrow their
 * serializers from PerformanceConfigContent.serializers, and the preview element delegates to
 * PreviewScoreDataSerializer. The last element, a non-null Float pitch factor, is derived from the
 * accompaniment transposition when absent on decode and is skipped on encode when it equals that
 * derived value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.performance

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlin.math.pow
import app.model.CountdownMode
import app.model.CursorMode
import app.model.PageScrollingMode
import app.score.Clef

object PerformanceConfigContentSerializer : GeneratedSerializer<PerformanceConfigContent> {
    /**
     * Every element is registered as optional (true), and the order of the addElement calls
     * assigns indices 0-12. Element 12 is keyed audioAccPitchFactor in the encoded form, while the
     * class property read and written for it is transpositionRatio.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.velratix.metronaut.performance.model.PerformanceConfigContent", this, 13).apply {
        addElement("displayAccompaniment", true)
        addElement("clef", true)
        addElement("transpositionInterval", true)
        addElement("transpositionOctave", true)
        addElement("instrumentTransposition", true)
        addElement("tuning", true)
        addElement("previewScoreData", true)
        addElement("countdownMode", true)
        addElement("playbackRate", true)
        addElement("transpositionAudioAccompaniment", true)
        addElement("cursorMode", true)
        addElement("pageScrollingMode", true)
        addElement("audioAccPitchFactor", true)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        // Indices 1, 7, 10 and 11 of this array are used for the clef and mode elements with the
        // same indices. The casts only check for a KSerializer, so a reordered array would surface
        // as an error only when those elements are encoded or decoded.
        val cSers = PerformanceConfigContent.serializers
        val iSer = IntSerializer
        val fSer = FloatSerializer
        // Every entry is wrapped in nullable except the last. This matches the nullable locals in
        // deserialize and the plain float calls used for index 12.
        return arrayOf(BooleanSerializer.nullable, (cSers[1] as KSerializer<Clef>).nullable, iSer.nullable, iSer.nullable, iSer.nullable, iSer.nullable, PreviewScoreDataSerializer.nullable, (cSers[7] as KSerializer<CountdownMode>).nullable, fSer.nullable, fSer.nullable, (cSers[10] as KSerializer<CursorMode>).nullable, (cSers[11] as KSerializer<PageScrollingMode>).nullable, fSer)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    /**
     * Starts every local at null and loops over decodeElementIndex, which returns indices in
     * whatever order the input supplies and -1 once the structure ends. An index outside 0-12
     * throws UnknownFieldException. No presence mask is kept because every element is optional, so
     * an absent element reaches the constructor as null.
     */
    override fun deserialize(decoder: Decoder): PerformanceConfigContent = decoder.decodeStructure(descriptor) {
        val cSers = PerformanceConfigContent.serializers
        var s_displayAccompaniment: Boolean? = null
        var s_clef: Clef? = null
        var s_transpositionInterval: Int? = null
        var s_transpositionOctave: Int? = null
        var s_instrumentTransposition: Int? = null
        var s_tuning: Int? = null
        var s_previewScoreData: PreviewScoreData? = null
        var s_countdownMode: app.model.CountdownMode? = null
        var s_playbackRate: Float? = null
        var s_transpositionAudioAccompaniment: Float? = null
        var s_cursorMode: app.model.CursorMode? = null
        var s_pageScrollingMode: app.model.PageScrollingMode? = null
        // Holds element 12 (audioAccPitchFactor). It stays null when the input lacks that element,
        // and that null selects the fallback computed after the loop.
        var s_transpositionRatio: Float? = null
        var loop = true
        while (loop) {
            when (val i = decodeElementIndex(descriptor)) {
                0 -> s_displayAccompaniment = decodeNullableSerializableElement(descriptor, 0, BooleanSerializer, s_displayAccompaniment)
                1 -> s_clef = decodeNullableSerializableElement(descriptor, 1, cSers[1] as KSerializer<Clef>, s_clef)
                2 -> s_transpositionInterval = decodeNullableSerializableElement(descriptor, 2, IntSerializer, s_transpositionInterval)
                3 -> s_transpositionOctave = decodeNullableSerializableElement(descriptor, 3, IntSerializer, s_transpositionOctave)
                4 -> s_instrumentTransposition = decodeNullableSerializableElement(descriptor, 4, IntSerializer, s_instrumentTransposition)
                5 -> s_tuning = decodeNullableSerializableElement(descriptor, 5, IntSerializer, s_tuning)
                6 -> s_previewScoreData = decodeNullableSerializableElement(descriptor, 6, PreviewScoreDataSerializer, s_previewScoreData)
                7 -> s_countdownMode = decodeNullableSerializableElement(descriptor, 7, cSers[7] as KSerializer<CountdownMode>, s_countdownMode)
                8 -> s_playbackRate = decodeNullableSerializableElement(descriptor, 8, FloatSerializer, s_playbackRate)
                9 -> s_transpositionAudioAccompaniment = decodeNullableSerializableElement(descriptor, 9, FloatSerializer, s_transpositionAudioAccompaniment)
                10 -> s_cursorMode = decodeNullableSerializableElement(descriptor, 10, cSers[10] as KSerializer<CursorMode>, s_cursorMode)
                11 -> s_pageScrollingMode = decodeNullableSerializableElement(descriptor, 11, cSers[11] as KSerializer<PageScrollingMode>, s_pageScrollingMode)
                // This element is read as a plain Float because the target property is
                // non-nullable. For example, if it is absent and transpositionAudioAccompaniment
                // is -12F, the fallback is 2^(-12/12) = 0.5F; with no accompaniment transposition
                // the fallback is 1.0F.
                12 -> s_transpositionRatio = decodeFloatElement(descriptor, 12)
                -1 -> loop = false
                else -> throw UnknownFieldException(i)
            }
        }
        // a missing audioAccPitchFactor falls back to the pitch factor of the accompaniment transposition
        PerformanceConfigContent(s_displayAccompaniment, s_clef, s_transpositionInterval, s_transpositionOctave, s_instrumentTransposition, s_tuning, s_previewScoreData, s_countdownMode, s_playbackRate, s_transpositionAudioAccompaniment, s_cursorMode, s_pageScrollingMode, s_transpositionRatio ?: if (s_transpositionAudioAccompaniment == null) 1.0F else 2.0.pow((s_transpositionAudioAccompaniment / 12).toDouble()).toFloat())
    }
    /**
     * Writes a nullable element only when it is non-null or when shouldEncodeElementDefault asks
     * for defaults. With a format that skips defaults, a null field leaves no key at all and
     * decodes back to null.
     */
    override fun serialize(encoder: Encoder, value: PerformanceConfigContent) = encoder.encodeStructure(descriptor) {
        val cSers = PerformanceConfigContent.serializers
        if (shouldEncodeElementDefault(descriptor, 0) || value.displayAccompaniment != null) encodeNullableSerializableElement(descriptor, 0, BooleanSerializer, value.displayAccompaniment)
        if (shouldEncodeElementDefault(descriptor, 1) || value.clef != null) encodeNullableSerializableElement(descriptor, 1, cSers[1] as KSerializer<Clef>, value.clef)
        if (shouldEncodeElementDefault(descriptor, 2) || value.transpositionInterval != null) encodeNullableSerializableElement(descriptor, 2, IntSerializer, value.transpositionInterval)
        if (shouldEncodeElementDefault(descriptor, 3) || value.transpositionOctave != null) encodeNullableSerializableElement(descriptor, 3, IntSerializer, value.transpositionOctave)
        if (shouldEncodeElementDefault(descriptor, 4) || value.instrumentTransposition != null) encodeNullableSerializableElement(descriptor, 4, IntSerializer, value.instrumentTransposition)
        if (shouldEncodeElementDefault(descriptor, 5) || value.tuning != null) encodeNullableSerializableElement(descriptor, 5, IntSerializer, value.tuning)
        if (shouldEncodeElementDefault(descriptor, 6) || value.previewScoreData != null) encodeNullableSerializableElement(descriptor, 6, PreviewScoreDataSerializer, value.previewScoreData)
        if (shouldEncodeElementDefault(descriptor, 7) || value.countdownMode != null) encodeNullableSerializableElement(descriptor, 7, cSers[7] as KSerializer<CountdownMode>, value.countdownMode)
        if (shouldEncodeElementDefault(descriptor, 8) || value.playbackRate != null) encodeNullableSerializableElement(descriptor, 8, FloatSerializer, value.playbackRate)
        if (shouldEncodeElementDefault(descriptor, 9) || value.transpositionAudioAccompaniment != null) encodeNullableSerializableElement(descriptor, 9, FloatSerializer, value.transpositionAudioAccompaniment)
        if (shouldEncodeElementDefault(descriptor, 10) || value.cursorMode != null) encodeNullableSerializableElement(descriptor, 10, cSers[10] as KSerializer<CursorMode>, value.cursorMode)
        if (shouldEncodeElementDefault(descriptor, 11) || value.pageScrollingMode != null) encodeNullableSerializableElement(descriptor, 11, cSers[11] as KSerializer<PageScrollingMode>, value.pageScrollingMode)
        // The ratio is compared against the same derivation deserialize uses and is written only
        // when it differs. For example, accompaniment 12F with ratio 2.0F is omitted and rebuilt
        // as 2.0F on decode, while ratio 1.5F is written. Change both formulas together, or round
        // trips will alter the value.
        if (shouldEncodeElementDefault(descriptor, 12) || value.transpositionRatio.compareTo(if (value.transpositionAudioAccompaniment == null) 1.0F else 2.0.pow((value.transpositionAudioAccompaniment / 12).toDouble()).toFloat()) != 0) encodeFloatElement(descriptor, 12, value.transpositionRatio)
    }
}
