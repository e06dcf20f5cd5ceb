/*
 * Fetches one collection from the catalog service with an authenticated GET. The request sends the
 * request's instrument, level and country code, plus a fixed android platform value, and the
 * result is unwrapped from a paginated envelope.
 */
package app.network

import app.auth2.AuthHeaderWriter
import app.model.request.CollectionRequest
import app.model.response.CollectionResponse
import app.model.response.PaginatedResponse
import catalog.CatalogApi
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.url

class CollectionApi(private val client: HttpClient, private val catalogApi: CatalogApi, private val helper: AuthHeaderWriter) : CollectionService {

    override suspend fun getCollection(request: CollectionRequest): CollectionResponse {
        // The body is decoded as a PaginatedResponse and only its results field is returned, so
        // any paging data in the envelope is dropped.
        return client.get {
            url("${catalogApi.baseUrl}/v4/collections/${request.id}/")
            headers { helper.addAuthorization(this, request.token) }
            parameter("instrument", request.instrument)
            parameter("level", request.level)
            parameter("country_code", request.countryCode)
            parameter("platform", "android")
        }.body<PaginatedResponse<CollectionResponse>>().results
    }
}
