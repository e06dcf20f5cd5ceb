package app.network

import app.model.request.CollectionRequest
import app.model.response.CollectionResponse

/** One collection of the catalog, with its opuses. */
interface CollectionService {
    suspend fun getCollection(request: CollectionRequest): CollectionResponse
}
