/*
 * Serves performance stats from a local DAO and a remote service, keyed to the logged-in user's
 * token. Local reads, writes and clears go straight to the DAO. Remote reads build a request from
 * the token, and this source never reports local edits as pending.
 */
package app.data

import app.data.dao.*
import app.domain.PerfStatsDataSource
import repository.UserRepository
import app.error.UserNotLoggedInException
import app.model.PerfStats
import app.model.request.GetPerfStatsRequest
import app.model.sync.SyncException
import app.network.PerfStatsService
import kotlinx.coroutines.coroutineScope

class PerfStatsRepository(
    private val userRepository: UserRepository,
    private val perfStatsDao: StatementSetPerfStats,
    internal val perfStatsService: PerfStatsService
): PerfStatsDataSource {
    override fun loadLocal(): List<PerfStats> = perfStatsDao.getAll()

    override fun clearLocal() {
        perfStatsDao.deleteAll()
    }

    override fun saveLocal(entities: List<PerfStats>) {
        perfStatsDao.insertAll(entities)
    }

    override fun pendingUpdates() = emptyList<PerfStats>()

    override fun pendingDeletes() = emptyList<PerfStats>()

    override suspend fun getRemote(): List<PerfStats> {
        // A missing user or a user with a null token throws UserNotLoggedInException before any
        // network call.
        val user = userRepository.loadCurrentUser()?.token?:throw UserNotLoggedInException()
        val request = GetPerfStatsRequest(user)
        return perfStatsService.getPerfStatsPage(request).results
    }

    override suspend fun collectSyncedIds(pendingCreateIds: ArrayList<String>): List<PerfStats> {
        val user = userRepository.loadCurrentUser()?.token?:throw UserNotLoggedInException()
        val results = coroutineScope {
            fetchAll(pendingCreateIds, user, this@PerfStatsRepository)
        }
        // Results are split by whether error is null. One failed entry throws SyncException
        // carrying the whole list, so entities are returned only when every fetch succeeded.
        val pageSucceed = results.filter { it.error == null }.map { it.entity as PerfStats }
        val pageFail = results.filter { it.error != null }
        if (pageFail.isNotEmpty()) {
            throw SyncException(results)
        }
        return pageSucceed
    }

}
