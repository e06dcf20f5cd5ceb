package app.network

import app.model.Author
import app.model.Collection2
import app.model.Opus
import app.model.Widget
import app.model.request.SearchRequest
import app.model.response.PaginatedResponse

/** One page of a search in the pieces, the composers or the collections. */
typealias SearchOpusesResult = List<Opus>
typealias SearchAuthorsResult = List<Author>
typealias SearchCollectionsResult = List<Collection2>

/** The catalog search: the top hits of every index as rows, or one index page by page. */
interface SearchService {
    suspend fun search(request: SearchRequest): List<Widget>
    suspend fun searchAuthors(request: SearchRequest): PaginatedResponse<SearchAuthorsResult>
    suspend fun searchCollections(request: SearchRequest): PaginatedResponse<SearchCollectionsResult>
    suspend fun searchOpuses(request: SearchRequest): PaginatedResponse<SearchOpusesResult>
}
