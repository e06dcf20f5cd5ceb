package app.model.sync

/** A sync to run; [notifySyncStatus] asks for its progress to be shown. */
data class SyncRequest(val notifySyncStatus: Boolean = false) {
    companion object {
        /** Every synced table, in the background. */
        val Full = SyncRequest()
    }
}
