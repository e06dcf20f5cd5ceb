package auth

import kotlinx.serialization.Serializable

/**
 * Every key is optional, so any absent key decodes to null.
 */
@Serializable
data class AuthErrorResponse(
    val email: List<String>? = null,
    val password: List<String>? = null,
    val password1: List<String>? = null,
    val nonFieldErrors: List<String>? = null,
)
