package app.apple.signin

/**
 * Event for a finished Facebook sign-in; loginWithFacebook sends token.w onward.
 */
data class OnFacebookSignInCompleted(val token: n7.a_2) : AuthEvent
