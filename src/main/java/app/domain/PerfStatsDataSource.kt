package app.domain

import app.model.PerfStats

/** The practice statistics: kept in the database, uploaded and read back from the server. */
interface PerfStatsDataSource {
    fun loadLocal(): List<PerfStats>
    fun clearLocal()
    fun saveLocal(entities: List<PerfStats>)
    fun pendingUpdates(): List<PerfStats>
    fun pendingDeletes(): List<PerfStats>
    suspend fun fetchPerfStatsPage(): List<PerfStats>
    suspend fun collectSyncedIds(pendingCreateIds: ArrayList<String>): List<PerfStats>
}
