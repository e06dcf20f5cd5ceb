package app.apple.signin

/**
 * The exception is nullable, so handlers must cope with an error lacking one.
 */
data class OnGoogleSignInError(val exception: m8.c_2?) : AuthEvent
