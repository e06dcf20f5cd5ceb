/*
 * Holds lists of error messages, one per field, with every field nullable and defaulting to null;
 * its encoding and decoding go through AuthErrorResponseSerializer.
 */
package auth

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = AuthErrorResponseSerializer::class)
data class AuthErrorResponse(
    val email: List<String>? = null,
    val password: List<String>? = null,
    val password1: List<String>? = null,
    val nonFieldErrors: List<String>? = null,
) {
    /**
     * The array has four entries, one for each constructor property in declaration order, and the
     * cast widens each list serializer to KSerializer<Any>.
     */
    companion object {
        // Element serializers by index: every field is a list of messages
        @Suppress("UNCHECKED_CAST")
        val serializers: Array<KSerializer<Any>> =
            Array(4) { ListSerializer(String.serializer()) as KSerializer<Any> }
    }
}
