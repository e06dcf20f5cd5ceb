/*
 * Declares an AuthEvent data class carrying one Exception, compared by value.
 */
package app.apple.signin

data class OnAppleSignInError(val error: Exception) : AuthEvent
