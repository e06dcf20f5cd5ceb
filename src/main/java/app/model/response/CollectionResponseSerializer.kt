/*
 * Reads and writes CollectionResponse as a four-element structure whose names match the network
 * keys. Decoding loops over whatever element indexes the decoder reports, in any order, stores
 * each value in a local and sets that element's bit in a mask; once the structure ends, all four
 * bits must be set before the object is built. Encoding writes the elements in index order 0 to 3.
 * The opus list serializer comes from CollectionResponse's companion array, so that array and this
 * descriptor must keep the same positions.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model.response

import app.model.DeviceImage
import app.model.DeviceImageSerializer
import app.model.Opus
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

@OptIn(InternalSerializationApi::class)
object CollectionResponseSerializer : GeneratedSerializer<CollectionResponse> {
    /**
     * The element order here fixes the indexes used in both deserialize and serialize; every
     * element is marked non-optional.
     */
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.network.dto.CollectionResponse", this, 4).apply {
                addElement("pk", false)
                addElement("title", false)
                addElement("device_image", false)
                addElement("opuses", false)
            }

    override fun childSerializers(): Array<KSerializer<*>> {
        // The !! throws if slot 3 of the companion array is ever null.
        return arrayOf(Int.serializer(), String.serializer(), DeviceImageSerializer, CollectionResponse.serializers[3]!!)
    }

    override fun deserialize(decoder: Decoder): CollectionResponse {
        val dec = decoder.beginStructure(descriptor)
        val serializers = CollectionResponse.serializers
        // Bit mask of the elements read so far
        var seen = 0
        // The 0 is only a placeholder; the mask check below is what proves pk was actually read.
        var pk = 0
        var title: String? = null
        var deviceImage: DeviceImage? = null
        var opuses: List<Opus>? = null
        var flag = true
        while (flag) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    pk = dec.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    title = dec.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    deviceImage = dec.decodeSerializableElement(descriptor, 2, DeviceImageSerializer, deviceImage)
                    seen = seen or 4
                }
                3 -> {
                    opuses = dec.decodeSerializableElement(
                            descriptor,
                            3,
                            serializers[3] as KSerializer<List<Opus>>,
                            opuses
                    )
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // 15 is bits 0 to 3. Example: a payload without device_image gives seen = 1|2|8 = 11, and
        // 11 and 15 is 11, so the missing-field exception is thrown naming that element.
        if ((seen and 15) != 15) {
            throwMissingFieldException(seen, 15, descriptor)
        }
        // The mask check above is what keeps nulls from reaching these !! operators.
        return CollectionResponse(pk, title!!, deviceImage!!, opuses!!)
    }

    override fun serialize(encoder: Encoder, value: CollectionResponse) {
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.pk)
        output.encodeStringElement(descriptor, 1, value.title)
        output.encodeSerializableElement(descriptor, 2, DeviceImageSerializer, value.deviceImage)
        output.encodeSerializableElement(
                descriptor,
                3,
                CollectionResponse.serializers[3] as KSerializer<List<Opus>>,
                value.opuses
        )
        output.endStructure(descriptor)
    }
}
