/*
 * Fetches the versions of a piece with one authorized GET. The URL is built from the catalog base
 * URL and the request's identifier, and the JSON body is decoded into PerformanceVersions.
 */
package services

import app.auth2.AuthHeaderWriter
import app.catalog.PerformanceVersions
import app.model.request.PieceRequest
import catalog.CatalogApi
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter

/** The catalog server's versions of a piece for the user's instrument and level. */
class PerformanceServiceBase(
    private val client: HttpClient,
    private val catalogApi: CatalogApi,
    private val helper: AuthHeaderWriter
) {
    suspend fun fetchVersions(request: PieceRequest): PerformanceVersions =
        client.get("${catalogApi.baseUrl}/v4/pieces/${request.identifier}/versions/") {
            // The request's own token goes into the Authorization header through the header
            // writer, not a stored one.
            headers { helper.addAuthorization(this, request.token) }
            // Instrument, level and country narrow the versions to this user; the platform is
            // always sent as "android".
            parameter("instrument", request.instrument)
            parameter("level", request.level)
            parameter("country_code", request.countryCode)
            parameter("platform", "android")
        }.body<PerformanceVersions>()
}
