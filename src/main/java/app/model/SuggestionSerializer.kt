/*
 * Reads and writes Suggestion as a required title string and an optional isHistory boolean.
 * Decoding fills a bit mask as elements arrive and fails only when title is absent; a missing
 * isHistory stays false. Encoding always writes title. It writes isHistory only when the flag is
 * true or the encoder emits defaults, so false round-trips through its absence.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlinx.serialization.builtins.serializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object SuggestionSerializer : kotlinx.serialization.internal.GeneratedSerializer<Suggestion> {
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.model.Suggestion", this, 2).apply {
        addElement("title", false)
        // The true flag makes isHistory optional, which matches its false default in deserialize
        // and the skip in serialize.
        addElement("isHistory", true)
    }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        return arrayOf(
            String.serializer(),
            Boolean.serializer()
        )
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): Suggestion {
        val d = descriptor
        val c = decoder.beginStructure(d)
        var title: String? = null
        // Kept when the input has no isHistory key.
        var history = false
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
                1 -> {
                    history = c.decodeBooleanElement(d, 1)
                    seen = seen or 2
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        c.endStructure(d)
        // Only the title is required
        if (1 != (seen and 1)) {
            // Example: input holding only isHistory gives seen 2. Since 2 and 1 is 0, decoding
            // fails for the missing title.
            kotlinx.serialization.internal.throwMissingFieldException(seen, 1, d)
        }
        return Suggestion(title!!, history)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: Suggestion) {
        val d = descriptor
        val c = encoder.beginStructure(d)
        c.encodeStringElement(d, 0, value.title)
        // With default encoding off, false is left out; reading it back gives false again from the
        // default above.
        if (c.shouldEncodeElementDefault(d, 1) || value.isHistory) {
            c.encodeBooleanElement(d, 1, value.isHistory)
        }
        c.endStructure(d)
    }

    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = emptyArray()
}
