/*
 * Reads and writes UserDeepLinkParameters as a three-element structure of two JSON objects and a
 * nullable user id. Decoding accepts the elements in any order and records each one in a bit mask;
 * only elements 1 and 2 are required, so element 0 keeps its null default when absent. Encoding
 * always writes the last-touch object and the user id, but writes the first-touch object only when
 * it is non-null or the format asks for default values. The descriptor's element order, the mask
 * bits and the indexes passed to each call must stay in step.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model.response

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectSerializer

@OptIn(InternalSerializationApi::class)
object UserDeepLinkParametersSerializer : GeneratedSerializer<UserDeepLinkParameters> {
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor(
                    "com.velratix.metronaut.core.network.dto.UserDeepLinkParameters",
                    this,
                    3
            ).apply {
                // true marks this element optional, which is why its bit is left out of the
                // required mask below.
                addElement("first_attributed_touch_data", true)
                addElement("last_attributed_touch_data", false)
                // user_id is required as a key even though its value may be null.
                addElement("user_id", false)
            }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
                JsonObjectSerializer.nullable,
                JsonObjectSerializer,
                String.serializer().nullable
        )
    }

    override fun deserialize(decoder: Decoder): UserDeepLinkParameters {
        val dec = decoder.beginStructure(descriptor)
        // Bit mask of the elements read so far
        var seen = 0
        var firstAttributedTouchData: JsonObject? = null
        // Nullable only as a placeholder until the element is read.
        var lastAttributedTouchData: JsonObject? = null
        var userId: String? = null
        var flag = true
        while (flag) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    firstAttributedTouchData = dec.decodeNullableSerializableElement(
                            descriptor,
                            0,
                            JsonObjectSerializer,
                            firstAttributedTouchData
                    )
                    seen = seen or 1
                }
                1 -> {
                    lastAttributedTouchData = dec.decodeSerializableElement(
                            descriptor,
                            1,
                            JsonObjectSerializer,
                            lastAttributedTouchData
                    )
                    seen = seen or 2
                }
                2 -> {
                    userId = dec.decodeNullableSerializableElement(
                            descriptor,
                            2,
                            String.serializer(),
                            userId
                    )
                    seen = seen or 4
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // 6 is bits 1 and 2. Example: a payload with only last_attributed_touch_data and user_id
        // gives seen = 2|4 = 6, which passes. One lacking user_id gives 2, and 2 and 6 is 2, so
        // the missing-field exception is thrown.
        if ((seen and 6) != 6) {
            throwMissingFieldException(seen, 6, descriptor)
        }
        return UserDeepLinkParameters(firstAttributedTouchData, lastAttributedTouchData!!, userId)
    }

    override fun serialize(encoder: Encoder, value: UserDeepLinkParameters) {
        val output = encoder.beginStructure(descriptor)
        // With a format that skips defaults, a null first-touch value is left out of the output,
        // and decoding restores it as null because the element is optional.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.firstAttributedTouchData != null) {
            output.encodeNullableSerializableElement(
                    descriptor,
                    0,
                    JsonObjectSerializer,
                    value.firstAttributedTouchData
            )
        }
        output.encodeSerializableElement(
                descriptor,
                1,
                JsonObjectSerializer,
                value.lastAttributedTouchData
        )
        output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.userId)
        output.endStructure(descriptor)
    }
}
