/*
 * Declares an AuthEvent data class carrying one url String, compared by value.
 */
package app.apple.signin

data class OnAppleSignInResult(val url: String) : AuthEvent
