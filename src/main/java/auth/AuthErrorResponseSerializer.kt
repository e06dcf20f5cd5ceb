/*
 * Converts AuthErrorResponse to and from a structure with kotlinx.serialization. The structure has
 * four optional lists of strings keyed email, password, password1 and non_field_errors. Element
 * serializers are not built here: each method reads them from AuthErrorResponse.serializers by
 * descriptor index, so that array's order must match the addElement order. deserialize keeps the
 * latest value for each key and returns the four lists through the primary constructor, and keys
 * never seen stay null. serialize skips null lists unless the format asks for defaults.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package auth

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.builtins.nullable

object AuthErrorResponseSerializer : GeneratedSerializer<AuthErrorResponse> {
    /**
     * All four elements are optional, so an error body carrying only some of these keys, or none,
     * decodes without a missing-field error.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.network.auth.AuthErrorResponse", this, 4).apply {
        addElement("email", true)
        addElement("password", true)
        addElement("password1", true)
        addElement("non_field_errors", true)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // AuthErrorResponse.serializers is indexed in descriptor order and must hold at least four
        // entries. Each entry is nullable here.
        val serializers = AuthErrorResponse.serializers
        return arrayOf<KSerializer<*>>(
            serializers[0].nullable,
            serializers[1].nullable,
            serializers[2].nullable,
            serializers[3].nullable
        )
    }

    override fun deserialize(decoder: Decoder): AuthErrorResponse {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Read once per call before the loop and indexed by the element index the decoder returns.
        val serializers = AuthErrorResponse.serializers

        var email: List<String>? = null
        var password: List<String>? = null
        var password1: List<String>? = null
        var nonFieldErrors: List<String>? = null
        var decodeElementIndex = 0
        // One bit per element that was present in the input
        var seenMask = 0

        var index = 1
        while (index != 0) {
            decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> {
                    index = 0
                }
                0 -> {
                    // The list decoded so far is passed as the previous value. If a key repeats,
                    // the later decode result is the one kept.
                    email = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, serializers[0], email) as List<String>?
                    seenMask = seenMask or 1
                }
                1 -> {
                    password = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, serializers[1], password) as List<String>?
                    seenMask = seenMask or 2
                }
                2 -> {
                    password1 = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, serializers[2], password1) as List<String>?
                    seenMask = seenMask or 4
                }
                3 -> {
                    nonFieldErrors = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, serializers[3], nonFieldErrors) as List<String>?
                    seenMask = seenMask or 8
                }
                else -> {
                    // Any index outside 0..3 throws UnknownFieldException carrying that index.
                    throw UnknownFieldException(decodeElementIndex)
                }
            }
        }

        compositeDecoder.endStructure(descriptor)
        // An empty input object leaves all four lists null. This uses the primary constructor, so
        // the presence mask is not passed on.
        return AuthErrorResponse(email, password, password1, nonFieldErrors)
    }

    override fun serialize(encoder: Encoder, value: AuthErrorResponse) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)
        val companion = AuthErrorResponse.Companion
        val serializers = AuthErrorResponse.serializers

        // As in the other serializers, a null list is written only when shouldEncodeElementDefault holds.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.email != null) {
            output.encodeNullableSerializableElement(descriptor, 0, serializers[0], value.email)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.password != null) {
            output.encodeNullableSerializableElement(descriptor, 1, serializers[1], value.password)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.password1 != null) {
            output.encodeNullableSerializableElement(descriptor, 2, serializers[2], value.password1)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.nonFieldErrors != null) {
            output.encodeNullableSerializableElement(descriptor, 3, serializers[3], value.nonFieldErrors)
        }

        // Ends the structure after all four conditional writes.
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return EMPTY_SERIALIZER_ARRAY
    }
}
