/*
 * Reads and writes ScoreSegment for kotlinx.serialization as five named elements, all of which
 * must appear in the input. Deserialize tracks which indices it has seen in a bitmask and throws a
 * missing-field error unless all five bits are set. The three nullable positions may carry
 * explicit nulls, but they count only when present. Serialize writes every element on every call,
 * so its output always passes that check.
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
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object ScoreSegmentSerializer : GeneratedSerializer<ScoreSegment> {
    /**
     * Every element is registered as required (false), and the addElement order fixes the indices
     * 0-4 shared by childSerializers, deserialize and serialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.velratix.metronaut.performance.model.ScoreSegment", this, 5).apply {
        addElement("startPos", false)
        addElement("startAudioPosition", false)
        addElement("endPos", false)
        addElement("endAudioPosition", false)
        addElement("percent", false)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        val fSer = FloatSerializer
        return arrayOf(fSer, fSer.nullable, fSer.nullable, fSer.nullable, IntSerializer)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    override fun deserialize(decoder: Decoder): ScoreSegment = decoder.decodeStructure(descriptor) {
        // Bit n marks element n as read. For example, input with only startPos and percent gives
        // 0x01|0x10 = 0x11, and the 0x1f check below throws because bits 0x02, 0x04 and 0x08 are
        // unset.
        var s_seen = 0
        var s_startPos: Float? = null
        var s_startAudioPosition: Float? = null
        var s_endPos: Float? = null
        var s_endAudioPosition: Float? = null
        var s_percent: Int? = null
        var loop = true
        while (loop) {
            when (val i = decodeElementIndex(descriptor)) {
                0 -> {
                    // startPos and percent use the primitive float and int decoders because their
                    // properties are non-nullable. The other three go through FloatSerializer as
                    // nullable values.
                    s_startPos = decodeFloatElement(descriptor, 0)
                    s_seen = s_seen or 0x01
                }
                1 -> {
                    s_startAudioPosition = decodeNullableSerializableElement(descriptor, 1, FloatSerializer, s_startAudioPosition)
                    s_seen = s_seen or 0x02
                }
                2 -> {
                    s_endPos = decodeNullableSerializableElement(descriptor, 2, FloatSerializer, s_endPos)
                    s_seen = s_seen or 0x04
                }
                3 -> {
                    s_endAudioPosition = decodeNullableSerializableElement(descriptor, 3, FloatSerializer, s_endAudioPosition)
                    s_seen = s_seen or 0x08
                }
                4 -> {
                    s_percent = decodeIntElement(descriptor, 4)
                    s_seen = s_seen or 0x10
                }
                -1 -> loop = false
                else -> throw UnknownFieldException(i)
            }
        }
        // all five elements are required
        if ((s_seen and 0x1f) != 0x1f) throwMissingFieldException(s_seen, 0x1f, descriptor)
        // The !! on startPos and percent cannot fire once the mask check passes, since the
        // primitive decoders never return null.
        ScoreSegment(s_startPos!!, s_startAudioPosition, s_endPos, s_endAudioPosition, s_percent!!)
    }
    /**
     * Nullable positions are written as explicit nulls rather than skipped, because deserialize
     * rejects any input that omits them.
     */
    override fun serialize(encoder: Encoder, value: ScoreSegment) = encoder.encodeStructure(descriptor) {
        val fSer = FloatSerializer
        encodeFloatElement(descriptor, 0, value.startPos)
        encodeNullableSerializableElement(descriptor, 1, fSer, value.startAudioPosition)
        encodeNullableSerializableElement(descriptor, 2, fSer, value.endPos)
        encodeNullableSerializableElement(descriptor, 3, fSer, value.endAudioPosition)
        encodeIntElement(descriptor, 4, value.percent)
    }
}
