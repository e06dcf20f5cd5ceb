/*
 * Holds the Google sign-in client id, which has a default value.
 */
package app.signin

data class GoogleSignInConfiguration(
    val clientId: String = "YOUR_GOOGLE_CLIENT_ID.apps.googleusercontent.com"
)
