package app.data

import app.model.EntityType
import app.model.Widget
import app.model.WidgetType
import app.model.request.SearchRequest
import app.network.SearchService
import app.result.CollectionCards
import app.widgets2.WidgetsResult
import search.SearchIndex

/** The catalog search, as the search screens ask for it. */
class SearchRepository(private val service: SearchService) {
    /** The top hits of every index, one row each. */
    suspend fun fetchCards(request: SearchRequest) = WidgetsResult(CollectionCards(null, service.search(request)))

    /** One page of the request's index, as that index's row. */
    suspend fun fetchCardsForIndex(request: SearchRequest): WidgetsResult {
        val row = when (request.searchIndex) {
            SearchIndex.PIECES -> Widget(WidgetType.OPUS_SEARCH_ALL, EntityType.OPUS, entities = service.searchOpuses(request).results)
            SearchIndex.AUTHORS -> Widget(WidgetType.AUTHORS, EntityType.AUTHOR, entities = service.searchAuthors(request).results)
            SearchIndex.COLLECTIONS -> Widget(WidgetType.COLLECTIONS, EntityType.COLLECTION, entities = service.searchCollections(request).results)
        }
        return WidgetsResult(CollectionCards(null, listOf(row)))
    }
}
