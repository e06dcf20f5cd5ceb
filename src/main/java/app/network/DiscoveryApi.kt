/*
 * Loads the discovery feed as a list of widgets through an authenticated GET to the catalog
 * discovery endpoint. The raw JSON text is handed to WidgetParser rather than decoded by the HTTP
 * client.
 */
package app.network

import app.auth2.AuthHeaderWriter
import app.model.request.DiscoverRequest
import catalog.CatalogApi
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.url
import app.widgetparse.WidgetParser
import app.model.Widget

class DiscoveryApi(
    private val client: HttpClient,
    private val catalogApi: CatalogApi,
    private val jsonSerializer: WidgetParser,
    private val helper: AuthHeaderWriter
) : DiscoveryService {

    override suspend fun discover(request: DiscoverRequest): List<Widget> {
        // The body is read as a plain String so that WidgetParser, not the client's content
        // negotiation, decides how widgets are built.
        val response = client.get {
            url("${catalogApi.baseUrl}/v4/discovery/")
            headers { helper.addAuthorization(this, request.token) }
            parameter("instrument", request.instrument)
            parameter("level", request.level)
            parameter("genre_preference", request.genre)
            // The intro-offer flag is always sent as false, whatever the request holds.
            parameter("is_intro_offer_eligible", false)
            parameter("country_code", request.countryCode)
            parameter("platform", "android")
        }.body<String>()

        return jsonSerializer.parseWidgets(response)
    }
}
