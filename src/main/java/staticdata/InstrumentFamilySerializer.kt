/*
 * Converts InstrumentFamily to and from kotlinx.serialization formats, reaching library internals
 * through the file-level suppression. Its five-element descriptor assigns the indices that
 * childSerializers, deserialize and serialize each use by number. Decoding collects elements in
 * any order into locals while a bit mask records which ones were seen, and it requires the first
 * four before constructing the object. Encoding always writes pk, title, device_image and
 * default_order, and writes staticDataId only when the format wants defaults or the value is not
 * 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package staticdata

import app.model.DeviceImageSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.encoding.CompositeEncoder as AbstractValueEncoder
import app.model.DeviceImage

object InstrumentFamilySerializer : GeneratedSerializer<InstrumentFamily> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.model.staticData.InstrumentFamily", this, 5).apply {
            // Wire keys are snake_case except staticDataId. The four other elements are all
            // required, so a missing device_image or default_order makes decoding fail instead of
            // taking a default.
            addElement("pk", false)
            addElement("title", false)
            addElement("device_image", false)
            addElement("default_order", false)
            addElement("staticDataId", true)
        }

    /**
     * Order must match the descriptor indices; default_order at index 3 is a plain, non-nullable
     * IntSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer, StringSerializer, DeviceImageSerializer, IntSerializer, IntSerializer
    )

    override fun deserialize(decoder: Decoder): InstrumentFamily {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        var loopFlag = true
        var flag = 0
        var pk: Int? = 0
        var title: String? = null
        var deviceImage: DeviceImage? = null
        // This 0 never reaches a returned object, because default_order is required and its bit
        // must be set before construction.
        var defaultOrder: Int? = 0
        var staticDataId: Int? = 0
        while (loopFlag) {
            when (val elementIndex = beginStructure.decodeElementIndex(descriptor)) {
                -1 -> loopFlag = false
                0 -> {
                    pk = beginStructure.decodeIntElement(descriptor, 0)
                    flag = flag or 0x00000001
                }
                1 -> {
                    title = beginStructure.decodeStringElement(descriptor, 1)
                    flag = flag or 0x00000002
                }
                2 -> {
                    deviceImage = beginStructure.decodeSerializableElement(descriptor, 2, DeviceImageSerializer, deviceImage)
                    flag = flag or 0x00000004
                }
                3 -> {
                    defaultOrder = beginStructure.decodeIntElement(descriptor, 3)
                    flag = flag or 0x00000008
                }
                4 -> {
                    staticDataId = beginStructure.decodeIntElement(descriptor, 4)
                    flag = flag or 0x00000010
                }
                else -> throw UnknownFieldException(elementIndex)
            }
        }
        beginStructure.endStructure(descriptor)
        // pk, title, device_image and default_order are required
        if ((flag and 0xf) != 0xf) throwMissingFieldException(flag, 0xf, descriptor)
        // deviceImage!! relies on the mask: bit 2 is set only after decodeSerializableElement has
        // returned a value for that element.
        return InstrumentFamily(pk = pk!!, title = title!!, deviceImage = deviceImage!!, defaultOrder = defaultOrder!!, staticDataId = staticDataId!!)
    }

    override fun serialize(encoder: Encoder, value: InstrumentFamily) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        val abstractEncoder = beginStructure as AbstractValueEncoder
        abstractEncoder.encodeIntElement(descriptor, 0, value.pk)
        abstractEncoder.encodeStringElement(descriptor, 1, value.title)
        abstractEncoder.encodeSerializableElement(descriptor, 2, DeviceImageSerializer, value.deviceImage)
        abstractEncoder.encodeIntElement(descriptor, 3, value.defaultOrder)
        val shouldEncodeStaticDataId = abstractEncoder.shouldEncodeElementDefault(descriptor, 4)
        val staticDataId = value.staticDataId
        // For example, staticDataId 0 is omitted unless the format requests defaults, while 12 is
        // always written.
        if (shouldEncodeStaticDataId || staticDataId != 0) {
            abstractEncoder.encodeIntElement(descriptor, 4, staticDataId)
        }
        beginStructure.endStructure(descriptor)
    }

    /**
     * InstrumentFamily has no type parameters, so there are no serializers to supply.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
