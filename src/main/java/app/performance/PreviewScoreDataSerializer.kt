/*
 * Reads and writes PreviewScoreData for kotlinx.serialization as six named elements. Deserialize
 * records in a bitmask which elements appeared and rejects input lacking any of the first five,
 * even when their value would be null; only measureNumber may be left out. Serialize always writes
 * elements 0-4, explicit nulls included, and writes measureNumber only when it is set or defaults
 * are requested.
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
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object PreviewScoreDataSerializer : GeneratedSerializer<PreviewScoreData> {
    /**
     * The boolean marks optionality: false for the five elements the decoder insists on, true for
     * measureNumber. The index order must match childSerializers and the constructor argument
     * order in deserialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.velratix.metronaut.performance.model.PreviewScoreData", this, 6).apply {
        addElement("startMeasure", false)
        addElement("startBeat", false)
        addElement("endMeasure", false)
        addElement("endBeat", false)
        addElement("percent", false)
        addElement("measureNumber", true)
    }
    override fun childSerializers(): Array<KSerializer<*>> {
        val iSer = IntSerializer
        val dSer = DoubleSerializer
        return arrayOf(iSer.nullable, dSer.nullable, iSer.nullable, dSer.nullable, dSer, iSer.nullable)
    }
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
    override fun deserialize(decoder: Decoder): PreviewScoreData = decoder.decodeStructure(descriptor) {
        // Bit n is set once element n is read, whether its value was null or not. For example,
        // input lacking endBeat leaves 0x01|0x02|0x04|0x10 = 0x17, which fails the 0x1f test below
        // and throws a missing-field error.
        var s_seen = 0
        var s_startMeasure: Int? = null
        var s_startBeat: Double? = null
        var s_endMeasure: Int? = null
        var s_endBeat: Double? = null
        var s_percent: Double? = null
        var s_measureNumber: Int? = null
        var loop = true
        while (loop) {
            when (val i = decodeElementIndex(descriptor)) {
                0 -> {
                    s_startMeasure = decodeNullableSerializableElement(descriptor, 0, IntSerializer, s_startMeasure)
                    s_seen = s_seen or 0x01
                }
                1 -> {
                    s_startBeat = decodeNullableSerializableElement(descriptor, 1, DoubleSerializer, s_startBeat)
                    s_seen = s_seen or 0x02
                }
                2 -> {
                    s_endMeasure = decodeNullableSerializableElement(descriptor, 2, IntSerializer, s_endMeasure)
                    s_seen = s_seen or 0x04
                }
                3 -> {
                    s_endBeat = decodeNullableSerializableElement(descriptor, 3, DoubleSerializer, s_endBeat)
                    s_seen = s_seen or 0x08
                }
                4 -> {
                    // Percent is read as a plain Double, so it is the one field that cannot decode
                    // to null.
                    s_percent = decodeDoubleElement(descriptor, 4)
                    s_seen = s_seen or 0x10
                }
                5 -> {
                    s_measureNumber = decodeNullableSerializableElement(descriptor, 5, IntSerializer, s_measureNumber)
                    s_seen = s_seen or 0x20
                }
                -1 -> loop = false
                else -> throw UnknownFieldException(i)
            }
        }
        // elements 0-4 are required
        if ((s_seen and 0x1f) != 0x1f) throwMissingFieldException(s_seen, 0x1f, descriptor)
        // The percent!! cannot throw here, because the mask check guarantees element 4 was read
        // and decodeDoubleElement never yields null.
        PreviewScoreData(s_startMeasure, s_startBeat, s_endMeasure, s_endBeat, s_percent!!, s_measureNumber)
    }
    /**
     * Elements 0-4 are written unconditionally, null or not, so the output always passes the mask
     * check in deserialize. measureNumber is skipped unless it is set or defaults are requested.
     */
    override fun serialize(encoder: Encoder, value: PreviewScoreData) = encoder.encodeStructure(descriptor) {
        val iSer = IntSerializer
        val dSer = DoubleSerializer
        encodeNullableSerializableElement(descriptor, 0, iSer, value.startMeasure)
        encodeNullableSerializableElement(descriptor, 1, dSer, value.startBeat)
        encodeNullableSerializableElement(descriptor, 2, iSer, value.endMeasure)
        encodeNullableSerializableElement(descriptor, 3, dSer, value.endBeat)
        encodeDoubleElement(descriptor, 4, value.percent)
        if (shouldEncodeElementDefault(descriptor, 5) || value.measureNumber != null) encodeNullableSerializableElement(descriptor, 5, iSer, value.measureNumber)
    }
}
