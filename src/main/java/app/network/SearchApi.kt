/*
 * Runs catalog searches against the v5 search endpoints. One call returns parsed widgets, and
 * three return typed paginated results for authors, collections and pieces. Each call builds an
 * authenticated GET from the same SearchRequest and adds search parameters through
 * putSearchParams. The paginated calls first add paging parameters through putPagingParams.
 */
package app.network

import app.auth2.AuthHeaderWriter
import app.model.request.SearchRequest
import app.model.response.PaginatedResponse
import catalog.CatalogApi
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.url
import query.putPagingParams
import query.putSearchParams
import app.widgetparse.WidgetParser
import app.model.Widget

class SearchApi(
    private val client: HttpClient,
    private val catalogApi: CatalogApi,
    private val jsonSerializer: WidgetParser,
    private val helper: AuthHeaderWriter
) : SearchService {

    /**
     * Unlike the other searches, this one sends no paging parameters and parses the raw body text
     * into widgets with WidgetParser.
     */
    override suspend fun search(request: SearchRequest): List<Widget> {
        return client.get {
            url("${catalogApi.baseUrl}/v5/search/")
            headers { helper.addAuthorization(this, request.token) }
            putSearchParams(request)
        }.body<String>().let { jsonSerializer.parseWidgets(it) }
    }

    /**
     * The whole PaginatedResponse is returned, not just its results, so callers keep its paging
     * data.
     */
    override suspend fun searchAuthors(request: SearchRequest): PaginatedResponse<SearchAuthorsResult> {
        return client.get {
            url("${catalogApi.baseUrl}/v5/search/authors/")
            headers { helper.addAuthorization(this, request.token) }
            putPagingParams(request)
            putSearchParams(request)
        }.body<PaginatedResponse<SearchAuthorsResult>>()
    }

    override suspend fun searchCollections(request: SearchRequest): PaginatedResponse<SearchCollectionsResult> {
        return client.get {
            url("${catalogApi.baseUrl}/v5/search/collections/")
            headers { helper.addAuthorization(this, request.token) }
            putPagingParams(request)
            putSearchParams(request)
        }.body<PaginatedResponse<SearchCollectionsResult>>()
    }

    /**
     * Opuses come from the pieces path of the search service.
     */
    override suspend fun searchOpuses(request: SearchRequest): PaginatedResponse<SearchOpusesResult> {
        return client.get {
            url("${catalogApi.baseUrl}/v5/search/pieces/")
            headers { helper.addAuthorization(this, request.token) }
            putPagingParams(request)
            putSearchParams(request)
        }.body<PaginatedResponse<SearchOpusesResult>>()
    }
}
