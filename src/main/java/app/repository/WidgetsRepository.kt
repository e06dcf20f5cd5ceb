/*
 * Loads the discover page's title and widgets for one request.
 */
package app.repository

import app.model.request.DiscoverRequest
import app.result.CollectionCards

/** The discover page. */
interface WidgetsRepository {
    suspend fun queryItems(request: DiscoverRequest): CollectionCards
}
