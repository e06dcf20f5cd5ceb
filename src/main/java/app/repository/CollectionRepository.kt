package app.repository

import app.model.request.CollectionRequest
import app.result.CollectionCards

/** A collection's page: its header card and its opuses. */
interface CollectionRepository {
    suspend fun loadCollectionCards(request: CollectionRequest): CollectionCards
}
