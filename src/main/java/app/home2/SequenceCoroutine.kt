/*
 * Dispatches four startup actions in a fixed order on ReleaseCallbacks. If any dispatch throws,
 * runCatching logs it through logError and skips the actions after it, so the caller never sees
 * the exception.
 */
package app.home2

import app.billing.flow.ReleaseCallbacks
import app.login.logging.logError
import app.model.sync.AudioCopyrightCompanion
import app.model.sync.Level2
import app.model.sync.PrepareAction
import app.model.sync.StartAction

internal suspend fun ReleaseCallbacks.dispatchInitialActions() {
    runCatching {
        dispatch(AudioCopyrightCompanion)

        dispatch(
            Level2(
                isDebugWindowVisible = false,
            ),
        )

        dispatch(PrepareAction)
        dispatch(StartAction)
    }.onFailure { logError(null, it) }
}
