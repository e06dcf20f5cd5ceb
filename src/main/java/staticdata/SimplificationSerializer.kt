/*
 * Encodes and decodes Simplification as a three-element structure. The file-level suppression lets
 * it call internal kotlinx.serialization declarations such as throwMissingFieldException. The
 * descriptor fixes the element order pk, name, staticDataId, and childSerializers, deserialize and
 * serialize all address elements by those same indices. Decoding records which elements arrived in
 * a bitmask and fails only when pk is absent. Encoding leaves out optional fields that still hold
 * their defaults, unless the format asks for defaults to be encoded.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package staticdata

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

/** Serializer for [Simplification], in the shape of a plugin-generated one. */
internal object SimplificationSerializer : GeneratedSerializer<Simplification> {
    /**
     * The 3 passed to the descriptor is the element count and must match the number of addElement
     * calls below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.model.staticData.Simplification",
            this, 3)
            .apply {
                addElement("pk", isOptional = false)
                addElement("name", isOptional = true)
                addElement("staticDataId", isOptional = true)
            }

    /**
     * Order matches the descriptor indices: Int for pk, nullable String for name, Int for
     * staticDataId.
     */
    override fun childSerializers(): Array<KSerializer<*>> =
        arrayOf(IntSerializer, StringSerializer.nullable, IntSerializer)

    override fun deserialize(decoder: Decoder): Simplification {
        val descriptor = descriptor
        val composite = decoder.beginStructure(descriptor)
        // These starting values match the constructor defaults, so an absent name stays null and
        // an absent staticDataId stays 0.
        var pk = 0
        var staticDataId = 0
        var name: String? = null
        var flag = true
        // Each bit marks one element seen: 0x1 for pk, 0x2 for name and 0x4 for staticDataId.
        // Input carrying only name and staticDataId leaves mask0 at 0x6, which fails the pk check
        // after the loop.
        var mask0 = 0
        while (flag) {
            when (val index = composite.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    pk = composite.decodeIntElement(descriptor, 0)
                    mask0 = mask0 or 0x1
                }
                1 -> {
                    // The name decoded so far is passed as the previous value for the decoder to
                    // use.
                    name = composite.decodeNullableSerializableElement(descriptor, 1, StringSerializer, name)
                    mask0 = mask0 or 0x2
                }
                2 -> {
                    staticDataId = composite.decodeIntElement(descriptor, 2)
                    mask0 = mask0 or 0x4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)
        // "pk" is required
        if ((mask0 and 0x1) != 0x1) {
            throwMissingFieldException(mask0, 0x1, descriptor)
        }
        return Simplification(pk, name, staticDataId)
    }

    override fun serialize(encoder: Encoder, value: Simplification) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.pk)
        // With default encoding off, a null name is left out of the output entirely. Decoding then
        // restores it as null.
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.name != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.name)
        }
        // A staticDataId of 0 is omitted in the same way, because 0 is its default.
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.staticDataId != 0) {
            output.encodeIntElement(descriptor, 2, value.staticDataId)
        }
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> =
        EMPTY_SERIALIZER_ARRAY
}
