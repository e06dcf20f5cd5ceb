package app.sync

import app.repository.ClassroomRepository
import app.billing.flow.ReleaseCallbacks
import app.data.StaticDataRepository
import app.domain.PerfStatsDataSource
import app.login.logging.WebViewLogger
import app.model.sync.SyncStep
import app.sync2.syncAll
import app.model.sync.SyncRequest
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import repository.UserRepository

/**
 * Syncs the static data (instruments and their families) for everyone and, for a signed-in user,
 * a teacher's classrooms and the practice statistics, the tables through app.sync2's engine. One sync
 * runs at a time; a request that comes while one runs waits for it.
 */
class SyncManager(
    private val userRepository: UserRepository,
    private val staticDataRepository: StaticDataRepository,
    private val perfStats: PerfStatsDataSource,
    private val classrooms: ClassroomRepository,
    private val taskScope: CoroutineScope,
) : ReleaseCallbacks {
    private val running = Mutex()

    private val staticData = SyncTable("static_data", staticDataRepository, replaceOnGet = false)
    private val practices = SyncTable("perf_stats", perfStats, replaceOnGet = false) {
        userRepository.loadCurrentUser()?.hasValidToken() == true
    }

    override suspend fun sync(request: SyncRequest) = running.withLock {
        syncAll(staticData, listOf(SyncStep.GET))
        if (userRepository.loadCurrentUser()?.hasValidToken() != true) return@withLock
        // A teacher's classrooms are the server's.
        if (userRepository.loadCurrentUser()?.isTeacher == true) {
            val fetched = classrooms.fetchFromService()
            classrooms.deleteAll()
            classrooms.insertAll(fetched)
        }
        // The practices stored since the last sync are sent; then the server's rows are written over
        // the stored ones (a practice stored meanwhile stays).
        syncAll(practices, SyncStep.entries)
        Unit
    }

    override fun dispatch(request: SyncRequest) {
        taskScope.launch {
            runCatching { sync(request) }.onFailure { WebViewLogger.logError(null, it) }
        }
    }

    /** Failures are logged only: home shows what the device holds. Leaving home cancels it. */
    override suspend fun onHomeEntered() {
        try {
            userRepository.refreshUser()
            sync(SyncRequest.Full)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            WebViewLogger.logError(null, e)
        }
    }
}
