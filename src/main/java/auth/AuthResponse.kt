/*
 * Pairs a token with a User; both are required, and AuthResponseSerializer encodes it.
 */
package auth

import kotlinx.serialization.Serializable

@Serializable(with = AuthResponseSerializer::class)
data class AuthResponse(
    val token: String,
    val user: User,
)
