/*
 * Talks to the catalog server's /v4/perf_stats/ endpoint through Ktor: a GET fetches a page of the
 * user's statistics, a POST uploads one. Both build their URL from CatalogApi.baseUrl and add the
 * request token through AuthHeaderWriter, and body() decodes each reply into the declared return
 * type.
 */
package app.network

import app.auth2.AuthHeaderWriter
import app.model.PerfStats
import app.model.request.GetPerfStatsRequest
import app.model.request.PostPerfStatsRequest
import app.model.response.PaginatedResponse
import catalog.CatalogApi
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType

/** The practice statistics endpoints of the catalog server. */
class PerfStatsApi(private val client: HttpClient, private val catalogApi: CatalogApi, private val helper: AuthHeaderWriter) : PerfStatsService {
    override suspend fun getPerfStatsPage(request: GetPerfStatsRequest): PaginatedResponse<List<PerfStats>> =
        client.get("${catalogApi.baseUrl}/v4/perf_stats/") {
            headers { helper.addAuthorization(this, request.token) }
            // limit and offset page through results; limit 20 with offset 40 asks for the third
            // page of 20.
            parameter("limit", request.limit)
            parameter("offset", request.offset)
        }.body()

    /** Uploads one session's statistics; the server answers with what it stored. */
    override suspend fun getPerfStatsSummary(request: PostPerfStatsRequest): PerfStats =
        client.post("${catalogApi.baseUrl}/v4/perf_stats/") {
            headers { helper.addAuthorization(this, request.token) }
            // The JSON content type lets the client's serializer encode perfStats as the body.
            contentType(ContentType.Application.Json)
            setBody(request.perfStats)
        }.body()
}
