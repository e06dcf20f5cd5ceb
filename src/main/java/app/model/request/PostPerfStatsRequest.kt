/*
 * Pairs a PerfStats value with a required token, encoded through PostPerfStatsRequestSerializer.
 */
package app.model.request

import app.model.PerfStats
import kotlinx.serialization.Serializable

@Serializable(with = PostPerfStatsRequestSerializer::class)
data class PostPerfStatsRequest(val perfStats: PerfStats, val token: String)
