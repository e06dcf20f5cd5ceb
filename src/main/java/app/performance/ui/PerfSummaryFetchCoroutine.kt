package app.performance.ui

import app.data.RemoteListLoader
import app.model.request.RecommendationRequest
import app.model.request.WidgetsRequestParams

/**
 * withOpuses is always false here. The other filters and the token pass straight through from
 * params.
 */
internal suspend fun fetchPerformanceList(
  params: WidgetsRequestParams,
  performanceId: Int,
  service: RemoteListLoader
) = service.fetchList(
  RecommendationRequest(
    pieceId = performanceId,
    withOpuses = false,
    instrument = params.instrument,
    level = params.level,
    genre = params.genre,
    countryCode = params.countryCode,
    token = params.token
  )
)
