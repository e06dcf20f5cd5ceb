/*
 * Serves classrooms from a local DAO and fetches fresh ones from a remote service, using the
 * current user's country code and token from the user repository. Local reads, inserts and deletes
 * pass straight to the DAO. Pushing changes and both pending lists return empty lists, so no local
 * change is ever sent.
 */
package app.data

import app.data.dao.*
import app.error.UserNotLoggedInException
import app.model.entity.Classroom
import app.model.request2.ClassroomRequest
import app.network.ClassroomService
import app.repository.ClassroomRepository
import repository.UserRepository

class ClassroomRepositoryImpl(
    private val userRepository: UserRepository,
    val classroomDao: StatementSetPrimary,
    private val service: ClassroomService,
) : ClassroomRepository {
    override suspend fun pushChanges(pendingCreates: ArrayList<Classroom>): List<Classroom> = emptyList()

    override suspend fun fetchFromService(): List<Classroom> {
        // A signed-in user with a token is required
        val user = userRepository.loadCurrentUser() ?: throw UserNotLoggedInException()
        // A user without a token raises the same exception as having no user, so callers cannot
        // tell these two cases apart.
        val token = user.token ?: throw UserNotLoggedInException()
        return service.getClassrooms(ClassroomRequest(
            countryCode = user.countryCode,
            token = token
        ))
    }

    override fun getAll(): List<Classroom> {
        return classroomDao.getAll()
    }

    override fun insertAll(entities: List<Classroom>) {
        return classroomDao.insertAll(entities)
    }

    override fun deleteAll() {
        return classroomDao.deleteAll()
    }

    override fun getPendingCreates(): List<Classroom> {
        return emptyList()
    }

    override fun getPendingDeletes(): List<Classroom> {
        return emptyList()
    }
}
