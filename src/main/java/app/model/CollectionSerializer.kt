/*
 * Reads and writes Collection2 as three elements: pk, title and device_image. Descriptor indices 0
 * to 2 tie deserialize, serialize and the order of childSerializers together, so they must change
 * as one. Decoding accepts elements in any order and records each one in a bit mask, then rejects
 * input that lacks any of them. Encoding writes all three in index order, and the image goes
 * through DeviceImageSerializer even when it is null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object CollectionSerializer : kotlinx.serialization.internal.GeneratedSerializer<Collection2> {
    /**
     * The false flags mark every element as non-optional, which is why deserialize demands all
     * three mask bits.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.model.Collection", this, 3).apply {
        addElement("pk", false)
        addElement("title", false)
        addElement("device_image", false)
    }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        return arrayOf(
            Int.serializer(),
            String.serializer(),
            DeviceImageSerializer.nullable
        )
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Collection2 {
        val d = descriptor
        val c = decoder.beginStructure(d)
        var pk = 0
        var title: String? = null
        var deviceImage: DeviceImage? = null
        // Bit masks: pk sets 1, title sets 2 and device_image sets 4, so a complete object yields
        // 7.
        var seen = 0
        var loop = true
        while (loop) {
            val index = c.decodeElementIndex(d)
            when (index) {
                kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    pk = c.decodeIntElement(d, 0)
                    seen = seen or 1
                }
                1 -> {
                    title = c.decodeStringElement(d, 1)
                    seen = seen or 2
                }
                2 -> {
                    deviceImage = c.decodeNullableSerializableElement(d, 2, DeviceImageSerializer, deviceImage)
                    seen = seen or 4
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        c.endStructure(d)
        // All three fields are required
        if (7 != (seen and 7)) {
            // Example: input without title leaves seen at 5. Since 5 and 7 is 5, not 7, the
            // exception reports title as missing.
            kotlinx.serialization.internal.throwMissingFieldException(seen, 7, d)
        }
        // The !! relies on the mask check above, which proves that index 1 was decoded.
        return Collection2(pk, title!!, deviceImage)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: Collection2) {
        val d = descriptor
        val c = encoder.beginStructure(d)
        c.encodeIntElement(d, 0, value.pk)
        c.encodeStringElement(d, 1, value.title)
        c.encodeNullableSerializableElement(d, 2, DeviceImageSerializer, value.deviceImage)
        c.endStructure(d)
    }

    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = emptyArray()
}
