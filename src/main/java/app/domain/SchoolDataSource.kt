package app.domain

import app.model.entity.School

/** The teacher's schools, from the server and kept in the database. */
interface SchoolDataSource {
    fun loadLocal(): List<School>
    fun clearLocal()
    fun saveLocal(entities: List<School>)
    fun pendingUpdates(): List<School>
    fun pendingDeletes(): List<School>
    suspend fun fetchSchools(): List<School>
    suspend fun collectSyncedIds(ids: ArrayList<String>): List<School>
}
