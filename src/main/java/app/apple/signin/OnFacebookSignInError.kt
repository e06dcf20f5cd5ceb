/*
 * Auth event carrying the exception from a failed Facebook sign-in.
 */
package app.apple.signin

data class OnFacebookSignInError(val exception: Exception) : AuthEvent
