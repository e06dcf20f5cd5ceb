package query

import app.model.request.SearchRequest
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.parameter

/** The search and the user's context on the query string; each filter is one kind=pk pair. */
fun HttpRequestBuilder.putSearchParams(request: SearchRequest) {
    parameter("query", request.query)
    parameter("instrument", request.userInstrument)
    parameter("level", request.userLevel)
    parameter("genre_preference", request.genrePreference)
    parameter("suggest", request.suggest)
    parameter("country_code", request.countryCode)
    parameter("platform", "android")
    request.filters?.forEach { parameter(it.kind.name.lowercase(), it.pk) }
}

/** The page that the request asks for. */
fun HttpRequestBuilder.putPagingParams(request: SearchRequest) {
    parameter("offset", request.offset)
    parameter("limit", request.limit)
}
