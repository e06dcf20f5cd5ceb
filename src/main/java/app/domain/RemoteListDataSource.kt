package app.domain

import app.model.request.RecommendationRequest
import app.result.CollectionCards

/** A list of rows that the catalog server makes for a piece. */
interface RemoteListDataSource {
    suspend fun fetchList(payload: RecommendationRequest): CollectionCards
}
