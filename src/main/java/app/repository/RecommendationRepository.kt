/*
 * Fetches a piece's recommendations with one GET to the catalog's v4 endpoint, sending the
 * request's token as authorization and its filters as query parameters, then hands the raw body
 * text to the widget parser.
 */
package app.repository

import app.auth2.AuthHeaderWriter
import app.model.Widget
import app.model.request.RecommendationRequest
import app.network.ListService
import app.widgetparse.WidgetParser
import catalog.CatalogApi
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter

/** The catalog server's recommendations after a piece, as widget rows. */
class RecommendationRepository(
    private val client: HttpClient,
    private val catalogApi: CatalogApi,
    private val jsonSerializer: WidgetParser,
    val helper: AuthHeaderWriter
) : ListService {
    override suspend fun getRecommendations(payload: RecommendationRequest): List<Widget> {
        val json = client.get("${catalogApi.baseUrl}/v4/pieces/${payload.pieceId}/recommendations/") {
            headers { helper.addAuthorization(this, payload.token) }
            // Ktor's parameter adds nothing for a null value, so any filter the request leaves
            // null is left out of the query.
            parameter("with_opuses", payload.withOpuses)
            parameter("instrument", payload.instrument)
            parameter("level", payload.level)
            parameter("genre", payload.genre)
            parameter("country_code", payload.countryCode)
            // Unlike the other parameters, the platform is fixed.
            parameter("platform", "android")
        }.body<String>()
        // The body is read as plain text, so the parser alone decides how the widgets are built.
        return jsonSerializer.parseWidgets(json)
    }
}
