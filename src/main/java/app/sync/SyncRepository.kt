package app.sync

import app.model.sync.Syncable

/**
 * A synced table, as the sync engine (app.sync2's syncAll) reads and writes it: the rows kept in the
 * database, the ones pending for the server, and the server's calls.
 */
interface SyncRepository<T : Syncable> {
    fun loadLocal(): List<T>
    fun clearLocal()
    fun saveLocal(entities: List<T>)
    fun pendingUpdates(): List<T>
    fun pendingDeletes(): List<T>
    suspend fun getRemote(): List<T>
    suspend fun collectSyncedIds(ids: ArrayList<String>): List<T>
}
