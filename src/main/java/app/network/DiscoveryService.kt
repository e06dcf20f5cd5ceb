package app.network

import app.model.Widget
import app.model.request.DiscoverRequest

/** The discover page's rows for the user's instrument, level and genre. */
interface DiscoveryService {
    suspend fun discover(request: DiscoverRequest): List<Widget>
}
