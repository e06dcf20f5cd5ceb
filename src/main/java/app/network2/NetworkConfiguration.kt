package app.network2

import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

data class NetworkConfiguration(
    // region Configuration
    val authBaseUrl: String = "https://auth.sample.example",
    val catalogBaseUrl: String = "https://catalog.sample.example",
    // Apple's sign-in server, which exchanges the code of an Apple sign-in for its id token.
    val appleBaseUrl: String = "https://appleid.apple.com",
    val allowHttpsDowngrade: Boolean = false,
    // endregion

    // region Web
    val webAppBaseUrl: String = "https://webapp.sample.example",
    val deepLinkScheme: String = "sampleapp",
    // endregion

    // region Basic auth
    private val basic: Pair<String, String> = "app" to "PLACEHOLDER_PASSWORD",
    // endregion
) {
    /**
     * Computed once at construction as the Base64 of "first:second" from basic, with no "Basic "
     * scheme prefix; copy() recomputes it.
     */
    @OptIn(ExperimentalEncodingApi::class)
    val authorizationHeader: String = Base64.encode("${basic.first}:${basic.second}".toByteArray())
}
