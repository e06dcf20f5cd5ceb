/*
 * Hand-written kotlinx.serialization serializer for AuthResponse with two required elements: token
 * at index 0 and user at index 1, which delegates to User.serializer(). serialize writes both
 * elements in index order inside one structure. deserialize reads elements by index until the
 * decoder reports the end, and sets one bit per element in a mask. It checks that mask before
 * building the object. The file-level suppression lets it call the library's internal
 * throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package auth

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AuthResponseSerializer : KSerializer<AuthResponse> {

    override val descriptor = buildClassSerialDescriptor("com.velratix.metronaut.core.network.auth.AuthResponse") {
        element(
            elementName = "token",
            descriptor = String.serializer().descriptor,
        )
        element(
            elementName = "user",
            descriptor = User.serializer().descriptor,
        )
    }

    override fun serialize(encoder: Encoder, value: AuthResponse) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeStringElement(descriptor, 0, value.token)
        composite.encodeSerializableElement(descriptor, 1, User.serializer(), value.user)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AuthResponse {
        var token: String? = null
        var user: User? = null
        // Bit 0 marks token and bit 1 marks user, so 3 means both arrived; input with only a token
        // leaves seen at 1 and fails the check below.
        var seen = 0

        val composite = decoder.beginStructure(descriptor)
        loop@ while (true) {
            // -1 is the decoder's end-of-object signal; any index other than 0 or 1 is rejected.
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    token = composite.decodeStringElement(descriptor, index)
                    seen = seen or 1
                }
                1 -> {
                    user = composite.decodeSerializableElement(descriptor, index, User.serializer(), user)
                    seen = seen or 2
                }
                -1 -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        composite.endStructure(descriptor)

        // Both token and user are required
        if (seen != 3) {
            // The seen mask and the expected mask 3 let the library report which of the two names
            // was absent.
            throwMissingFieldException(seen, 3, descriptor)
        }

        // Passing the mask check guarantees both locals were assigned non-null values, so neither
        // !! can throw.
        return AuthResponse(token!!, user!!)
    }
}
