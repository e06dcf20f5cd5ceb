/*
 * Auth event carrying the GoogleAuthResponse from a finished Google sign-in.
 */
package app.apple.signin

import auth.GoogleAuthResponse

data class OnGoogleSignInCompleted(val response: GoogleAuthResponse) : AuthEvent
