/*
 * Reads and writes DeviceImage as seven nullable string elements: background_color, placeholder,
 * asset, 1x, 2x, 3x and url. Indices 0 to 6 bind each element to the same slot in decoding,
 * encoding and the positional DeviceImage constructor call. Only the background_color key must be
 * present, though its value may be null. The other six fall back to null when absent. When
 * encoding, background_color is always written, and each of the others is written only if it is
 * non-null or the encoder is set to emit defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer

@OptIn(kotlinx.serialization.InternalSerializationApi::class)
object DeviceImageSerializer : kotlinx.serialization.internal.GeneratedSerializer<DeviceImage> {
    /**
     * The true flags mark elements 1 to 6 as optional, which matches the single-bit check in
     * deserialize.
     */
    override val descriptor: kotlinx.serialization.descriptors.SerialDescriptor = kotlinx.serialization.internal.PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.model.DeviceImage", this, 7).apply {
        addElement("background_color", false)
        addElement("placeholder", true)
        addElement("asset", true)
        addElement("1x", true)
        addElement("2x", true)
        addElement("3x", true)
        addElement("url", true)
    }

    override fun childSerializers(): Array<kotlinx.serialization.KSerializer<*>> {
        val s = String.serializer()
        val n = s.nullable
        return arrayOf(n, n, n, n, n, n, n)
    }

    override fun deserialize(decoder: kotlinx.serialization.encoding.Decoder): DeviceImage {
        val d = descriptor
        val c = decoder.beginStructure(d)
        var backgroundColor: String? = null
        var placeholder: String? = null
        var asset: String? = null
        var x1: String? = null
        var x2: String? = null
        var x3: String? = null
        var url: String? = null
        // Bit masks: background_color 1, placeholder 2, asset 4, 1x 8, 2x 16, 3x 32, url 64. Only
        // bit 1 is checked after the loop.
        var seen = 0
        var loop = true
        while (loop) {
            val index = c.decodeElementIndex(d)
            // One String serializer, wrapped by the nullable element calls, serves all seven
            // elements.
            val s = String.serializer()
            when (index) {
                kotlinx.serialization.encoding.CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    backgroundColor = c.decodeNullableSerializableElement(d, 0, s, backgroundColor)
                    seen = seen or 1
                }
                1 -> {
                    placeholder = c.decodeNullableSerializableElement(d, 1, s, placeholder)
                    seen = seen or 2
                }
                2 -> {
                    asset = c.decodeNullableSerializableElement(d, 2, s, asset)
                    seen = seen or 4
                }
                3 -> {
                    x1 = c.decodeNullableSerializableElement(d, 3, s, x1)
                    seen = seen or 8
                }
                4 -> {
                    x2 = c.decodeNullableSerializableElement(d, 4, s, x2)
                    seen = seen or 16
                }
                5 -> {
                    x3 = c.decodeNullableSerializableElement(d, 5, s, x3)
                    seen = seen or 32
                }
                6 -> {
                    url = c.decodeNullableSerializableElement(d, 6, s, url)
                    seen = seen or 64
                }
                else -> throw kotlinx.serialization.UnknownFieldException(index)
            }
        }
        c.endStructure(d)
        // Only background_color is required
        if (1 != (seen and 1)) {
            kotlinx.serialization.internal.throwMissingFieldException(seen, 1, d)
        }
        return DeviceImage(backgroundColor, placeholder, asset, x1, x2, x3, url)
    }

    override fun serialize(encoder: kotlinx.serialization.encoding.Encoder, value: DeviceImage) {
        val d = descriptor
        val c = encoder.beginStructure(d)
        val s = String.serializer()
        // Written unconditionally, even when null, because the decoder requires this key to be
        // present.
        c.encodeNullableSerializableElement(d, 0, s, value.backgroundColor)
        // With default encoding off, a null placeholder is left out, and reading it back yields
        // the null default again. Elements 2 to 6 follow the same pattern.
        if (c.shouldEncodeElementDefault(d, 1) || value.placeholder != null) {
            c.encodeNullableSerializableElement(d, 1, s, value.placeholder)
        }
        if (c.shouldEncodeElementDefault(d, 2) || value.asset != null) {
            c.encodeNullableSerializableElement(d, 2, s, value.asset)
        }
        if (c.shouldEncodeElementDefault(d, 3) || value.x1 != null) {
            c.encodeNullableSerializableElement(d, 3, s, value.x1)
        }
        if (c.shouldEncodeElementDefault(d, 4) || value.x2 != null) {
            c.encodeNullableSerializableElement(d, 4, s, value.x2)
        }
        if (c.shouldEncodeElementDefault(d, 5) || value.x3 != null) {
            c.encodeNullableSerializableElement(d, 5, s, value.x3)
        }
        if (c.shouldEncodeElementDefault(d, 6) || value.url != null) {
            c.encodeNullableSerializableElement(d, 6, s, value.url)
        }
        c.endStructure(d)
    }

    override fun typeParametersSerializers(): Array<kotlinx.serialization.KSerializer<*>> = emptyArray()
}
