/*
 * Reads and writes OpusesWrapper as a one-element structure keyed opuses. Decoding loops until the
 * decoder reports the end of the structure, keeping the last list read and a one-bit flag that it
 * was seen. After ending the structure, it raises the missing-field exception when the flag is
 * unset. Encoding writes just the list. Both directions take the list serializer from
 * OpusesWrapper's companion array.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model.response

import app.model.Opus
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object OpusesWrapperSerializer : GeneratedSerializer<OpusesWrapper> {
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.network.dto.OpusesWrapper", this, 1).apply {
                // Marked non-optional, so a payload without opuses fails in deserialize.
                addElement("opuses", false)
            }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(OpusesWrapper.serializers[0])
    }

    override fun deserialize(decoder: Decoder): OpusesWrapper {
        val dec = decoder.beginStructure(descriptor)
        val serializers = OpusesWrapper.serializers
        // Bit mask of the elements read so far
        var seen = 0
        var opuses: List<Opus>? = null
        var flag = true
        while (flag) {
            // Any index other than the end marker or 0 raises UnknownFieldException.
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    opuses = dec.decodeSerializableElement(
                            descriptor,
                            0,
                            serializers[0] as KSerializer<List<Opus>>,
                            opuses
                    )
                    // Plain assignment is enough here because there is only one element to track.
                    seen = 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // Example: an empty object never reaches index 0, so seen stays 0; 0 and 1 is 0, and the
        // exception is thrown.
        if ((seen and 1) != 1) {
            throwMissingFieldException(seen, 1, descriptor)
        }
        return OpusesWrapper(opuses!!)
    }

    override fun serialize(encoder: Encoder, value: OpusesWrapper) {
        val output = encoder.beginStructure(descriptor)
        val serializers = OpusesWrapper.serializers
        output.encodeSerializableElement(descriptor, 0, serializers[0] as KSerializer<List<Opus>>, value.opuses)
        output.endStructure(descriptor)
    }
}
