package app.apple.signin

import com.facebook.AccessToken

/**
 * Event for a finished Facebook sign-in; loginWithFacebook sends token.token onward.
 */
data class OnFacebookSignInCompleted(val token: AccessToken) : AuthEvent
