package app.network

import app.model.Widget
import app.model.request.RecommendationRequest

/** The catalog server's lists that follow a piece: its recommendations. */
interface ListService {
    suspend fun getRecommendations(payload: RecommendationRequest): List<Widget>
}
