/*
 * Reads and writes PaginatedResponse<T> as a four-element structure: an Int count, two nullable
 * String links and the results, encoded with the serializer for T passed to the constructor.
 * Decoding accepts the elements in any order, tracks each one in a bit mask and, after the
 * structure ends, requires all four; the missing-field report uses PaginatedResponse's companion
 * descriptor. Encoding writes the elements in index order 0 to 3. One instance serves one T, so
 * each results type needs its own serializer.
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

@OptIn(InternalSerializationApi::class)
class PaginatedResponseSerializer<T>(typeSerial0: KSerializer<T>) : GeneratedSerializer<PaginatedResponse<T>> {
    override val descriptor: SerialDescriptor =
            PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.network.dto.PaginatedResponse", this, 4).apply {
                addElement("count", false)
                // next and previous are non-optional too: the key has to be present even though
                // its value may be null.
                addElement("next", false)
                addElement("previous", false)
                addElement("results", false)
            }
    /**
     * Used for element 3 in both directions, and reported as the only type-parameter serializer.
     */
    private val elementSerializer: KSerializer<T> = typeSerial0

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
                Int.serializer(),
                String.serializer().nullable,
                String.serializer().nullable,
                elementSerializer
        )
    }

    override fun deserialize(decoder: Decoder): PaginatedResponse<T> {
        val dec = decoder.beginStructure(descriptor)
        // Bit mask of the elements read so far
        var seen = 0
        var count = 0
        var next: String? = null
        var previous: String? = null
        var results: T? = null
        var flag = true
        while (flag) {
            when (val index = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> flag = false
                0 -> {
                    count = dec.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // Nullable decode, so an explicit null is accepted and still sets the bit.
                    next = dec.decodeNullableSerializableElement(descriptor, 1, String.serializer(), next)
                    seen = seen or 2
                }
                2 -> {
                    previous = dec.decodeNullableSerializableElement(descriptor, 2, String.serializer(), previous)
                    seen = seen or 4
                }
                3 -> {
                    results = dec.decodeSerializableElement(descriptor, 3, elementSerializer, results)
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        dec.endStructure(descriptor)
        // Example: a page with count, next and results but no previous key gives seen = 1|2|8 =
        // 11, which is not 15, so decoding fails instead of treating previous as null.
        if ((seen and 15) != 15) {
            throwMissingFieldException(seen, 15, PaginatedResponse.descriptor)
        }
        // The cast on results is unchecked: when T is nullable, a null read for results passes
        // straight through.
        return PaginatedResponse(
                count,
                next,
                previous,
                results as T
        )
    }

    override fun serialize(encoder: Encoder, value: PaginatedResponse<T>) {
        val output = encoder.beginStructure(descriptor)
        output.encodeIntElement(descriptor, 0, value.count)
        output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.next)
        output.encodeNullableSerializableElement(descriptor, 2, String.serializer(), value.previous)
        output.encodeSerializableElement(descriptor, 3, elementSerializer, value.results)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return arrayOf(elementSerializer)
    }
}
