/*
 * Fetches catalog content as Widget lists through authorized Ktor GET calls under
 * catalogApi.baseUrl, each carrying the request's filters and a fixed platform value. My-music
 * replies come back as raw text for WidgetParser, while recently-played replies are decoded into a
 * paginated opus list and wrapped into a widget here.
 */
package app.network

import app.auth2.AuthHeaderWriter
import app.model.Widget
import app.model.WidgetType
import app.model.EntityType
import app.model.request.MyMusicRequest
import app.model.request.RecentlyPlayedRequest
import app.model.response.OpusesWrapper
import app.model.response.PaginatedResponse
import app.widgetparse.WidgetParser
import catalog.CatalogApi
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter

class CatalogRepository(
  private val client: HttpClient,
  private val catalogApi: CatalogApi,
  private val jsonSerializer: WidgetParser,
  private val helper: AuthHeaderWriter
) : CatalogService {

    override suspend fun fetchMyMusic(
        request: MyMusicRequest
    ): List<Widget> {
        // The reply is read as a plain String, so turning it into widgets is left wholly to
        // parseWidgets.
        val json = client.get("${catalogApi.baseUrl}/v4/my_music/") {
            headers { helper.addAuthorization(this, request.token) }

            // Ktor's parameter skips null values, so a null filter is left out of the query.
            parameter("instrument", request.instrument)
            parameter("level", request.level)
            parameter("genre", request.genre)
            parameter("country_code", request.countryCode)
            parameter("platform", "android")
        }.body<String>()

        return jsonSerializer.parseWidgets(json)
    }

    override suspend fun fetchRecentlyPlayed(request: RecentlyPlayedRequest): List<Widget> {

        val opuses = client.get(
            "${catalogApi.baseUrl}/v4/recently_played/"
        ) {
            headers { helper.addAuthorization(this, request.token) }
            parameter("instrument", request.instrument)
            parameter("level", request.level)
            parameter("genre", request.genre)
            parameter("offset", request.offset)
            parameter("limit", request.limit)
            parameter("country_code", request.countryCode)
            parameter("platform", "android")
        }.body<PaginatedResponse<OpusesWrapper>>()
            .results.opuses

        // This always returns exactly one widget, even when opuses is empty, and any paging fields
        // in the response are dropped.
        return listOf(
            Widget(
                widgetType = WidgetType.OPUS_RECENTLY_PLAYED,
                entityType = EntityType.OPUS,
                entities = opuses
            )
        )
    }

}
