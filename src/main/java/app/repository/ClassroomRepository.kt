package app.repository

import app.model.entity.Classroom

/** The teacher's classrooms, from the server and kept in the database. */
interface ClassroomRepository {
    suspend fun pushChanges(pendingCreates: ArrayList<Classroom>): List<Classroom>
    suspend fun fetchFromService(): List<Classroom>
    fun getAll(): List<Classroom>
    fun insertAll(entities: List<Classroom>)
    fun deleteAll()
    fun getPendingCreates(): List<Classroom>
    fun getPendingDeletes(): List<Classroom>
}
