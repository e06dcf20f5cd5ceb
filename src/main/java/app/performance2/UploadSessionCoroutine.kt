/*
 * Records a finished performance as a single PerfStats session. It saves the session locally, then
 * dispatches a SyncRequest with status notification. The piece key, the selected accompaniment and
 * the current user's token must all be present; otherwise nothing is saved or dispatched.
 */
package app.performance2

import app.billing.flow.ReleaseCallbacks
import app.data.PerfStatsRepository
import app.data.UserRepository
import app.model.PerfStats
import app.model.sync.RoomSyncable
import app.model.sync.SyncRequest
import app.login.logging.WebViewLogger
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException

internal suspend fun uploadSession(
    appState: PerformanceUiState,
    repository: UserRepository,
    duration: Int,
    eventSink: PerfStatsRepository,
    dispatcher: ReleaseCallbacks,
) {
    // Catching Throwable means no failure from loading the user, building the session or uploading
    // leaves this function, except cancellation, which is rethrown. Other failures are only logged.
    try {
        val versions = appState.versions
        val selectedAccompaniment = versions.findSelectedAccompaniment()
        val appVersion = versions.opus.piece?.pk
        // If no user loads, token becomes null and the session is skipped without error.
        val currentUser = repository.loadCurrentUser()
        val token = currentUser?.token
        // The instrument id may be null. It is still passed into the session.
        val instrumentId = currentUser?.preferences?.instrumentId

        if (appVersion != null && selectedAccompaniment != null && token != null) {
            // Each call builds a new random UUID as the session id. The given duration and the
            // platform string "android" are stored with the session.
            val session = PerfStats(
                UUID.randomUUID().toString(),
                0,
                appVersion,
                null,
                null,
                selectedAccompaniment.pk,
                instrumentId,
                null,
                duration,
                "android",
                RoomSyncable(needCreate = true)
            )
            val sessions = listOf(session)

            // If the local save throws, control jumps to the catch, so no sync is requested for an
            // unsaved session.
            eventSink.saveLocal(sessions)

            dispatcher.dispatch(SyncRequest(notifySyncStatus = true))
        }
    } catch (ex: Throwable) {
        if (ex is CancellationException) throw ex
        WebViewLogger.logError(null, ex)
    }
}
