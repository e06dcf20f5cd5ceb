package app.billing.flow

import app.model.sync.SyncRequest

/** The sync manager: keeps the data on the device in step with the server. */
interface ReleaseCallbacks {
    /** Runs a sync and returns when it is done. */
    suspend fun sync(request: SyncRequest)

    /** Starts a sync in the background. */
    fun dispatch(request: SyncRequest)

    /** The home screen is shown: the user and the data are brought up to date. */
    suspend fun onHomeEntered()
}
