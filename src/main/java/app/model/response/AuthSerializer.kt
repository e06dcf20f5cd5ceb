/*
 * Serializes Auth as if it were its AuthResponse: the descriptor, encoding and decoding all go
 * straight to AuthResponse's serializer, so no wrapper object appears on the wire.
 */
package app.model.response

import auth.AuthResponse
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object AuthSerializer : KSerializer<Auth> {
    override val descriptor: SerialDescriptor = AuthResponse.serializer().descriptor

    override fun serialize(encoder: Encoder, value: Auth) {
        encoder.encodeSerializableValue(AuthResponse.serializer(), value.authResponse)
    }

    override fun deserialize(decoder: Decoder): Auth {
        // Decoding builds the inner value first and then wraps it.
        return Auth(decoder.decodeSerializableValue(AuthResponse.serializer()))
    }
}
