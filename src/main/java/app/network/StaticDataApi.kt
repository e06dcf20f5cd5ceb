/*
 * Fetches the static data bundle from the catalog service with a GET that carries only the
 * request's platform parameter. Unlike the other catalog calls, it adds no authorization header.
 */
package app.network

import app.model.request.StaticDataRequest
import catalog.CatalogApi
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import staticdata.StaticData

class StaticDataApi(
    private val client: HttpClient,
    private val catalogApi: CatalogApi
) : StaticDataService {

    override suspend fun getStaticData(request: StaticDataRequest): StaticData {
        return client.get {
            url("${catalogApi.baseUrl}/v4/static_data/")
            parameter("platform", request.platform)
        }.body<StaticData>()
    }
}
