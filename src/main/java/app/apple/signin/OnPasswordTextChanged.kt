/*
 * Auth event carrying the new text of the password field.
 */
package app.apple.signin

data class OnPasswordTextChanged(val password: String) : AuthEvent
