/*
 * Fetches recommendation cards from the list service for the remote list source and wraps them,
 * with no title, in a CollectionCards value.
 */
package app.data

import app.domain.RemoteListDataSource
import app.result.CollectionCards
import app.model.request.RecommendationRequest
import app.network.ListService

class RemoteListLoader(
    private val service: ListService
): RemoteListDataSource {
    override suspend fun fetchList(payload: RecommendationRequest): CollectionCards {
        val cards = service.getRecommendations(payload)

        return CollectionCards(
            title = null,
            widgets = cards
        )
    }
}
