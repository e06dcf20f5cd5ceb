/*
 * Encodes and decodes GetPerfStatsRequest as a three-element structure whose indices are fixed by
 * the descriptor: token 0, limit 1, offset 2. serialize writes all three in index order.
 * deserialize accepts elements in whatever order the decoder reports them and records each index
 * it has seen as a bit in a mask. It then rejects any input that lacks one of the three. The
 * descriptor, childSerializers and both methods must agree on the index order and the element
 * types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model.request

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
object GetPerfStatsRequestSerializer : GeneratedSerializer<GetPerfStatsRequest> {
    /**
     * The count 3 must match the number of addElement calls. Passing false marks every element as
     * not optional.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.network.request.GetPerfStatsRequest", this, 3).apply {
            addElement("token", false)
            addElement("limit", false)
            addElement("offset", false)
        }

    /**
     * Serializers are listed in descriptor index order: String for token, then Int for limit and
     * offset.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(String.serializer(), Int.serializer(), Int.serializer())

    override fun serialize(encoder: Encoder, value: GetPerfStatsRequest) {
        val structEncoder = encoder.beginStructure(descriptor)
        structEncoder.encodeStringElement(descriptor, 0, value.token)
        structEncoder.encodeIntElement(descriptor, 1, value.limit)
        structEncoder.encodeIntElement(descriptor, 2, value.offset)
        structEncoder.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): GetPerfStatsRequest {
        val structDecoder = decoder.beginStructure(descriptor)
        var token: String? = null
        var limit = 0
        var offset = 0
        // Bit i is set once element i is read. For example, reading token and offset gives 1 or 4
        // = 5.
        var updated = 0
        loop@ while (true) {
            when (val index = structDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    token = structDecoder.decodeStringElement(descriptor, index)
                    updated = updated or 1
                }
                1 -> {
                    limit = structDecoder.decodeIntElement(descriptor, index)
                    updated = updated or (1 shl 1)
                }
                2 -> {
                    offset = structDecoder.decodeIntElement(descriptor, index)
                    updated = updated or (1 shl 2)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        structDecoder.endStructure(descriptor)
        // All three fields are required
        if ((updated and 7) != 7) {
            // With updated = 5, 5 and 7 = 5, which is not 7, so this throws for the missing limit.
            throwMissingFieldException(updated, 7, descriptor)
        }
        // checkNotNull cannot fail here, because bit 0 being set proves token was decoded.
        return GetPerfStatsRequest(checkNotNull(token), limit, offset)
    }
}
