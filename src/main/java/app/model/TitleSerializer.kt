/*
 * Reads and writes Title as one required string element, title. Decoding loops until the decoder
 * signals the end, rejects any other index and throws when title never arrived. Encoding writes
 * that single string. The Discover default from the no-argument constructor is not applied here,
 * so an absent title fails instead of falling back.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlinx.serialization.builtins.serializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object TitleSerializer : kotlinx.serialization.internal.GeneratedSerializer<Title> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.model.Title", this, 1).apply {
        addElement("title", false)
    }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        return arrayOf(String.serializer())
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Title {
        val d = descriptor
        val c = decoder.beginStructure(d)
        var title: String? = null
        var seen = 0
        var loop = true
        while (loop) {
            val index = c.decodeElementIndex(d)
            when (index) {
                kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    title = c.decodeStringElement(d, 0)
                    seen = seen or 1
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        c.endStructure(d)
        // seen becomes 1 only after index 0 is read, so 0 means the input lacked title.
        if (1 != (seen and 1)) {
            kotlinx.serialization.internal.throwMissingFieldException(seen, 1, d)
        }
        // The !! holds because bit 1 proves that title was assigned.
        return Title(title!!)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: Title) {
        val d = descriptor
        val c = encoder.beginStructure(d)
        c.encodeStringElement(d, 0, value.title)
        c.endStructure(d)
    }

    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = emptyArray()
}
