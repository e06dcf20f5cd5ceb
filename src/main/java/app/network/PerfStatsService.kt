package app.network

import app.model.PerfStats
import app.model.request.GetPerfStatsRequest
import app.model.request.PostPerfStatsRequest
import app.model.response.PaginatedResponse

/** The catalog server's practice statistics: a page of the user's, and the upload of one. */
interface PerfStatsService {
    suspend fun getPerfStatsPage(request: GetPerfStatsRequest): PaginatedResponse<List<PerfStats>>
    suspend fun getPerfStatsSummary(request: PostPerfStatsRequest): PerfStats
}
