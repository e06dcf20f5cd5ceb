/*
 * Declares an AuthEvent data class holding the email text as one String.
 */
package app.apple.signin

data class OnEmailTextChanged(val email:String): AuthEvent
