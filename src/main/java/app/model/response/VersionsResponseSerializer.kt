/*
 * Reads and writes VersionsResponse as a two-element structure of strings. Decoding loops until
 * the decoder reports the end, accepting the two keys in either order and marking each in a
 * two-bit mask held in idx; once the structure ends, both bits must be set. Encoding writes the
 * latest version first, then the minimum.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model.response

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
object VersionsResponseSerializer : GeneratedSerializer<VersionsResponse> {
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.network.dto.VersionsResponse", this, 2).apply {
                addElement("latest_android_version", false)
                addElement("minimum_android_version", false)
            }

    override fun childSerializers(): Array<KSerializer<*>> =
            arrayOf(String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): VersionsResponse {
        val dec = decoder.beginStructure(descriptor)
        var flag = true
        // idx holds the bit mask of elements read: bit 0 for the latest version, bit 1 for the
        // minimum.
        var idx = 0
        var latestAndroidVersion: String? = null
        var minimumAndroidVersion: String? = null

        while (flag) {
            // Any index other than 0, 1 or the end marker raises UnknownFieldException.
            when (val i = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    latestAndroidVersion = dec.decodeStringElement(descriptor, i)
                    idx = idx or 0b1
                }
                1 -> {
                    minimumAndroidVersion = dec.decodeStringElement(descriptor, i)
                    idx = idx or 0b10
                }
                else -> throw UnknownFieldException(i)
            }
        }

        dec.endStructure(descriptor)

        // Example: a payload with only latest_android_version leaves idx = 1, and 1 and 3 is 1, so
        // the exception is thrown for the minimum version.
        if ((idx and 3) != 3) {
            throwMissingFieldException(idx, 3, descriptor)
        }

        // The mask check above is what keeps these !! operators from failing.
        return VersionsResponse(latestAndroidVersion!!, minimumAndroidVersion!!)
    }

    override fun serialize(encoder: Encoder, value: VersionsResponse) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.latestAndroidVersion)
        output.encodeStringElement(descriptor, 1, value.minimumAndroidVersion)
        output.endStructure(descriptor)
    }

}
