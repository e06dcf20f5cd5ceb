package app.auth2

import app.network2.NetworkConfiguration
import io.ktor.http.HeadersBuilder

/**
 * Builds the Authorization value; the basic credentials come from network configuration, not the
 * caller.
 */
class AuthHeaderWriter(private val networkConfiguration: NetworkConfiguration) {
    fun addAuthorization(builder: HeadersBuilder, token: String?) {
        // Bearer token when one is given, basic authorization otherwise
        val auth = token?.let { "Bearer $it" } ?: "Basic ${networkConfiguration.authorizationHeader}"
        builder.append("Authorization", auth)
    }
}
