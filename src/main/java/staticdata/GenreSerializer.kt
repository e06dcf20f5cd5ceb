/*
 * Converts Genre to and from kotlinx.serialization formats by hand. The file-level suppression
 * lets it use the library's internal serializers, its descriptor class and its missing-field
 * helper. The descriptor fixes five element indices, and childSerializers, deserialize and
 * serialize all address elements by those numbers, so the three must change together. Decoding
 * accepts elements in whatever order the decoder reports them and marks each one in a bit mask; it
 * builds the Genre only once the four required bits are set. Encoding always writes the four
 * required elements and writes staticDataId only when needed.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package staticdata

import kotlinx.serialization.encoding.CompositeEncoder as AbstractValueEncoder
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object GenreSerializer : GeneratedSerializer<Genre> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.model.staticData.Genre", this, 5).apply {
            // Keys are the camelCase property names. The second argument says whether an element
            // may be absent, so only staticDataId may be missing from the input. defaultOrder and
            // shouldDisplay must still appear, though their value may be null.
            addElement("pk", false)
            addElement("title", false)
            addElement("defaultOrder", false)
            addElement("shouldDisplay", false)
            addElement("staticDataId", true)
        }

    /**
     * Entries follow descriptor index order 0 to 4, and the nullable wrappers at indices 2 and 3
     * match the nullable properties.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        IntSerializer,
        StringSerializer, IntSerializer.nullable, BooleanSerializer.nullable, IntSerializer
    )

    override fun deserialize(decoder: Decoder): Genre {
        val descriptor = descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        var loopFlag = true
        // Bit n is set when element n is read; for example, reading pk and title gives 0x3.
        var flag = 0
        var pk: Int? = 0
        var title: String? = null
        var defaultOrder: Int? = null
        var shouldDisplay: Boolean? = null
        // Starts at 0, so an absent staticDataId yields the same value as the Genre default.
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
                    // An explicit null still sets bit 2, so "defaultOrder": null passes the
                    // required check while an absent key does not.
                    defaultOrder = beginStructure.decodeNullableSerializableElement(descriptor, 2, IntSerializer, defaultOrder)
                    flag = flag or 0x00000004
                }
                3 -> {
                    shouldDisplay = beginStructure.decodeNullableSerializableElement(descriptor, 3, BooleanSerializer, shouldDisplay)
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
        // pk, title, defaultOrder and shouldDisplay are required
        if ((flag and 0xf) != 0xf) throwMissingFieldException(flag, 0xf, descriptor)
        // The !! on pk and title cannot fail once the mask check has passed, because bits 0 and 1
        // are set only after those variables receive decoded non-null values.
        return Genre(pk = pk!!, title = title!!, defaultOrder = defaultOrder, shouldDisplay = shouldDisplay, staticDataId = staticDataId!!)
    }

    override fun serialize(encoder: Encoder, value: Genre) {
        val descriptor = descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        val abstractEncoder = beginStructure as AbstractValueEncoder
        abstractEncoder.encodeIntElement(descriptor, 0, value.pk)
        abstractEncoder.encodeStringElement(descriptor, 1, value.title)
        abstractEncoder.encodeNullableSerializableElement(descriptor, 2, IntSerializer, value.defaultOrder)
        abstractEncoder.encodeNullableSerializableElement(descriptor, 3, BooleanSerializer, value.shouldDisplay)
        val shouldEncodeStaticDataId = abstractEncoder.shouldEncodeElementDefault(descriptor, 4)
        val staticDataId = value.staticDataId
        // When the format does not request defaults, a Genre with staticDataId 0 is written with
        // four elements, and one with staticDataId 7 is written with five.
        if (shouldEncodeStaticDataId || staticDataId != 0) {
            abstractEncoder.encodeIntElement(descriptor, 4, staticDataId)
        }
        beginStructure.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
