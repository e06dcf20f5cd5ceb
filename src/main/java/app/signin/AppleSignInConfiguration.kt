/*
 * Builds an Apple authorization URL that asks for a code and the name and email scopes, posted
 * back to redirectUrl.
 */
package app.signin

import java.util.UUID

data class AppleSignInConfiguration(
    val redirectUrl: String = "https://sample-app.example/api/apple/signin",
    val authUrl: String = "https://appleid.apple.com/auth/authorize",
) {
    private val clientId = "YOUR_APPLE_SERVICE_ID"

    fun createAuthUrl(): String {
        // The state is random on every call and is not kept here, so only the returned URL carries
        // it.
        val state = UUID.randomUUID()
        return "$authUrl?client_id=$clientId" +
            "&redirect_uri=$redirectUrl" +
            "&response_type=code" +
            "&scope=name%20email" +
            "&response_mode=form_post" +
            "&state=$state"
    }
}
