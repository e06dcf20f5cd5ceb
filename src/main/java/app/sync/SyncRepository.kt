package app.sync

import app.model.sync.SyncStep
import app.model.sync.Syncable
import kotlinx.coroutines.flow.FlowCollector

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

    /** The stored rows, then the server's once a GET has replaced them; a failed sync leaves the stored ones. */
    @Suppress("UNCHECKED_CAST")
    suspend fun syncAll(collector: FlowCollector<List<T>>) {
        collector.emit(loadLocal())
        // The engine answers with the table's rows as they stand after the sync.
        runCatching { app.sync2.syncAll(SyncTable(javaClass.simpleName, this), listOf(SyncStep.GET)) }
            .onSuccess { collector.emit(it.toList() as List<T>) }
    }
}
