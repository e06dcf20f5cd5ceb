package app.data

import app.model.PerfStats
import app.network.PerfStatsService
import app.model.request.PostPerfStatsRequest
import app.model.sync.SyncEntityResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal class FetchAllCallback(
  private val items: List<PerfStats>,
  private val name: String,
  private val callback: PerfStatsRepository,
) {

  // Each failure is returned as a result holding the original item instead of being thrown
  suspend fun fetchAll(
    scope: CoroutineScope,
  ): List<SyncEntityResult> {
    // Every item's job starts on the given scope before any is awaited, so requests run
    // concurrently. awaitAll keeps input order.
    val deferreds = items.map { item ->
      scope.async {
        try {
          // The service lookup sits inside try, so its failure is also captured for that item.
          val service: PerfStatsService = callback.perfStatsService
          SyncEntityResult(
            entity = PostPerfStatsRequest(
              perfStats = item,
              token = name,
            ).let { service.getPerfStatsSummary(it) },
            error = null
          )
        } catch (e: Throwable) {
          SyncEntityResult(
            entity = item,
            error = e
          )
        }
      }
    }
    return deferreds.awaitAll()
  }
}

/** Uploads the stored statistics whose ids are pending, each with the user's [token]. */
internal suspend fun CoroutineScope.fetchAll(ids: List<String>, token: String, repository: PerfStatsRepository) =
  FetchAllCallback(repository.loadLocal().filter { it.id in ids }, token, repository).fetchAll(this)
