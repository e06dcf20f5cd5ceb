/*
 * Hand-written kotlinx serializer that maps Mixer to a structure with three elements:
 * recording_type, mixer_title and mixer_subtitle. The descriptor sets each element's name and
 * index. Decoding and encoding both address elements by those indices 0, 1 and 2, so the
 * descriptor, childSerializers and the when branches must stay in the same order. Decoding accepts
 * elements in whatever order the decoder reports them, records each one in a bitmask, and fails if
 * any element is absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.UnknownFieldException

@OptIn(InternalSerializationApi::class)
object MixerSerializer : GeneratedSerializer<Mixer> {
    /**
     * The element count 3 passed here must match the number of addElement calls below.
     */
    override val descriptor: SerialDescriptor = object : kotlinx.serialization.internal.PluginGeneratedSerialDescriptor(
        "com.velratix.metronaut.core.model.Mixer",
        MixerSerializer,
        3
    ) {
        init {
            // The false flag marks each element as not optional, so a missing key is an error even
            // though both titles may hold null.
            addElement("recording_type", false)
            addElement("mixer_title", false)
            addElement("mixer_subtitle", false)
        }
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(Int.serializer(), String.serializer().nullable, String.serializer().nullable)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): Mixer {
        val descriptor = this.descriptor
        val beginStructure = decoder.beginStructure(descriptor)
        // These defaults only stand until the matching element is decoded; a missing element is
        // caught by the bitmask check below instead of being kept silently.
        var recordingType: Int = 0
        var mixerTitle: String? = null
        var mixerSubtitle: String? = null
        // Bit 1 marks recording_type, bit 2 mixer_title and bit 4 mixer_subtitle; for example,
        // input holding only recording_type and mixer_subtitle leaves seen at 5.
        var seen = 0
        var run = true
        while (run) {
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> run = false
                0 -> {
                    recordingType = beginStructure.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // If a key is repeated, it is decoded again and the later value replaces the
                    // earlier one.
                    mixerTitle = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        1,
                        String.serializer(),
                        mixerTitle
                    )
                    seen = seen or 2
                }
                2 -> {
                    mixerSubtitle = beginStructure.decodeNullableSerializableElement(
                        descriptor,
                        2,
                        String.serializer(),
                        mixerSubtitle
                    )
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }
        beginStructure.endStructure(descriptor)
        // All three fields are required
        if ((seen and 7) != 7) {
            // With seen at 5 against the required mask 7, the missing bit 2 makes the exception
            // report mixer_title.
            throwMissingFieldException(seen, 7, descriptor)
        }
        return Mixer(
            recordingType,
            mixerTitle,
            mixerSubtitle
        )
    }

    override fun serialize(encoder: Encoder, value: Mixer) {
        val descriptor = this.descriptor
        val beginStructure = encoder.beginStructure(descriptor)
        beginStructure.encodeIntElement(descriptor, 0, value.recordingType)
        // Null titles are passed through here rather than skipped, which matches the non-optional
        // descriptor entries.
        beginStructure.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.mixerTitle)
        beginStructure.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.mixerSubtitle)
        beginStructure.endStructure(descriptor)
    }
}
