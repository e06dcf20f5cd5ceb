/*
 * Serves widget queries with a single discovery call, wrapping the returned widgets in
 * CollectionCards.
 */
package app.data

import app.model.request.DiscoverRequest
import app.network.DiscoveryService
import app.repository.WidgetsRepository
import app.result.CollectionCards

internal class ListLoader(
    private val service: DiscoveryService,
) : WidgetsRepository {
    override suspend fun queryItems(request: DiscoverRequest) = CollectionCards(
        null,
        widgets = service.discover(request),
    )
}
