/*
 * Plain, non-serializable holder for a Google sign-in result whose email and name parts may be
 * null.
 */
package auth

data class GoogleAuthResponse(
    val serverAuthCode: String,
    val userId: String,
    val email: String?,
    val givenName: String?,
    val familyName: String?
)
