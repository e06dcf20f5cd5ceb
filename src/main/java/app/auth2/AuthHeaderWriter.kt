package app.auth2

import app.network2.NetworkConfiguration
import ub.m_2

/**
 * Builds the Authorization value; the basic credentials come from network configuration, not the
 * caller.
 */
internal class AuthHeaderWriter(private val networkConfiguration: NetworkConfiguration) {
    fun addAuthorization(builder: m_2, token: String?) {
        // Bearer token when one is given, basic authorization otherwise
        val auth = token?.let { "Bearer $it" } ?: "Basic ${networkConfiguration.authorizationHeader}"
        builder.C("Authorization", auth)
    }
}
