/*
 * Encodes and decodes PostPerfStatsRequest as a two-element structure: perfStats at index 0 and
 * token at index 1. The nested PerfStats value is delegated to PerfStatsSerializer. serialize
 * writes both elements in order. deserialize reads elements in any order, marks each seen index in
 * a bit mask and throws if either one is absent. The descriptor, childSerializers and both methods
 * must keep the same index order and the same element serializers.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model.request

import app.model.PerfStats
import app.model.PerfStatsSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object PostPerfStatsRequestSerializer : GeneratedSerializer<PostPerfStatsRequest> {
    /**
     * The count 2 must equal the number of addElement calls. Passing false makes both elements
     * required.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.network.request.PostPerfStatsRequest", this, 2).apply {
            addElement("perfStats", false)
            addElement("token", false)
        }

    /**
     * The order matches the descriptor indices: PerfStatsSerializer for 0, String for 1.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(PerfStatsSerializer, String.serializer())

    override fun serialize(encoder: Encoder, value: PostPerfStatsRequest) {
        val structEncoder = encoder.beginStructure(descriptor)
        structEncoder.encodeSerializableElement(descriptor, 0, PerfStatsSerializer, value.perfStats)
        structEncoder.encodeStringElement(descriptor, 1, value.token)
        structEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PostPerfStatsRequest {
        val structDecoder = decoder.beginStructure(descriptor)
        var perfStats: PerfStats? = null
        var token: String? = null
        var updated = 0
        loop@ while (true) {
            when (val index = structDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // Passes the value decoded so far, which is null on the first read.
                    perfStats = structDecoder.decodeSerializableElement(descriptor, index, PerfStatsSerializer, perfStats)
                    updated = updated or 1
                }
                1 -> {
                    token = structDecoder.decodeStringElement(descriptor, index)
                    // Bit 1 marks token. Only having both bits set gives 3.
                    updated = updated or (1 shl 1)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        structDecoder.endStructure(descriptor)
        // Both fields are required
        if ((updated and 3) != 3) {
            // If only perfStats arrived, updated is 1, and 1 and 3 = 1, so token is reported
            // missing.
            throwMissingFieldException(updated, 3, descriptor)
        }
        // Both checkNotNull calls hold after the mask check, because each bit is set only after
        // its value is assigned.
        return PostPerfStatsRequest(checkNotNull(perfStats), checkNotNull(token))
    }
}
