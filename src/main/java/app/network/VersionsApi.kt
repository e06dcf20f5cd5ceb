/*
 * Fetches the versions response from the auth service rather than the catalog, building the URL
 * from the auth network configuration's base URL.
 */
package app.network

import app.auth2.AuthHeaderWriter
import app.model.response.VersionsResponse
import auth.AuthEndpoints
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.url

class VersionsApi(private val client: HttpClient, private val authApi: AuthEndpoints, private val helper: AuthHeaderWriter) : VersionService {

    /**
     * The ID token is passed straight to AuthHeaderWriter to authorize the request.
     */
    override suspend fun getVersions(idToken: String): VersionsResponse {
        return client.get {
            url("${authApi.networkConfiguration.authBaseUrl}/versions/")
            headers { helper.addAuthorization(this, idToken) }
        }.body<VersionsResponse>()
    }
}
