/*
 * Converts AppleAuthResponse to and from four snake_case keys with kotlinx.serialization, and
 * every key is optional and nullable. deserialize reads element indices in a loop, keeps each
 * value in a local and sets one bit per key in seenMask. It then hands that mask to
 * AppleAuthResponse's secondary constructor, which keeps only flagged values. serialize writes in
 * descriptor order and skips nulls unless the format asks for defaults. The descriptor,
 * childSerializers and both methods share one index order: 0 access_token, 1 refresh_token, 2
 * expires_in and 3 id_token.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package auth

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer
import kotlinx.serialization.builtins.nullable

object AppleAuthResponseSerializer : GeneratedSerializer<AppleAuthResponse> {
    /**
     * The descriptor is built once. The true flag marks each element optional, so a missing key is
     * not an error. Element indices come from the order of the addElement calls.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.velratix.metronaut.core.network.auth.AppleAuthResponse", this, 4).apply {
        addElement("access_token", true)
        addElement("refresh_token", true)
        addElement("expires_in", true)
        addElement("id_token", true)
    }

    /**
     * This array is in descriptor order. expires_in uses IntSerializer, and the other three share StringSerializer.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = StringSerializer
        return arrayOf<KSerializer<*>>(
            stringSerializer.nullable,
            stringSerializer.nullable,
            IntSerializer.nullable,
            stringSerializer.nullable
        )
    }

    override fun deserialize(decoder: Decoder): AppleAuthResponse {
        val descriptor = descriptor
        val compositeDecoder = decoder.beginStructure(descriptor)
        var accessToken: String? = null
        var refreshToken: String? = null
        var expiresIn: Int? = null
        var idToken: String? = null
        // Holds the index the decoder returned most recently, so the else branch can report it in
        // the exception.
        var decodeElementIndex = 0
        // One bit per element that was present in the input
        var seenMask = 0

        // Starts nonzero so the loop body runs at least once. Only the -1 branch sets it to 0.
        var index = 1
        // The loop runs until the decoder returns -1. Any index outside 0..3 throws UnknownFieldException with that
        // index.
        while (index != 0) {
            decodeElementIndex = compositeDecoder.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> {
                    index = 0
                }
                0 -> {
                    // The value decoded so far is passed as the previous value. A repeated key
                    // overwrites the earlier value, and an explicit null still sets bit 1, so the
                    // field ends up null either way.
                    accessToken = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, StringSerializer, accessToken) as String?
                    seenMask = seenMask or 1
                }
                1 -> {
                    refreshToken = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, StringSerializer, refreshToken) as String?
                    seenMask = seenMask or 2
                }
                2 -> {
                    expiresIn = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, IntSerializer, expiresIn) as Int?
                    seenMask = seenMask or 4
                }
                3 -> {
                    idToken = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, StringSerializer, idToken) as String?
                    seenMask = seenMask or 8
                }
                else -> {
                    throw UnknownFieldException(decodeElementIndex)
                }
            }
        }

        // endStructure must come after the loop so the decoder finishes the object before the
        // result is built.
        compositeDecoder.endStructure(descriptor)
        // Example: input holding only access_token and expires_in gives seenMask 1 or 4 = 5. The
        // constructor keeps those two values and passes null for refresh_token and id_token.
        return AppleAuthResponse(seenMask, accessToken, refreshToken, expiresIn, idToken)
    }

    override fun serialize(encoder: Encoder, value: AppleAuthResponse) {
        val descriptor = descriptor
        val output = encoder.beginStructure(descriptor)

        // An element is written when shouldEncodeElementDefault holds or its value is non-null. Otherwise a
        // null element is left out of the output.
        if (output.shouldEncodeElementDefault(descriptor, 0) || value.accessToken != null) {
            output.encodeNullableSerializableElement(descriptor, 0, StringSerializer, value.accessToken)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || value.refreshToken != null) {
            output.encodeNullableSerializableElement(descriptor, 1, StringSerializer, value.refreshToken)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || value.expiresIn != null) {
            output.encodeNullableSerializableElement(descriptor, 2, IntSerializer, value.expiresIn)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || value.idToken != null) {
            output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, value.idToken)
        }

        // Closes the structure opened by beginStructure, and every element write must come before
        // it.
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        // AppleAuthResponse has no type parameters, so no serializers are supplied for them.
        return EMPTY_SERIALIZER_ARRAY
    }
}
