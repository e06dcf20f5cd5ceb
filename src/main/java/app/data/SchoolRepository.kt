/*
 * Supplies schools through the DAO for local reads, writes and clears. Remotely, it asks the
 * classroom service for schools matching the current user's country code and token.
 */
package app.data

import app.data.dao.*
import app.domain.SchoolDataSource
import repository.UserRepository
import app.error.UserNotLoggedInException
import app.model.entity.School
import app.model.request2.SchoolRequest
import app.network.ClassroomService

class SchoolRepository(
    private val userRepository: UserRepository,
    private val schoolDao: StatementSetSchool,
    private val service: ClassroomService
) : SchoolDataSource {

    override fun loadLocal(): List<School> = schoolDao.getAll()

    override fun clearLocal() {
        schoolDao.deleteAll()
    }

    override fun saveLocal(entities: List<School>) {
        schoolDao.insertAll(entities)
    }

    override fun pendingUpdates() = emptyList<School>()

    override fun pendingDeletes() = emptyList<School>()

    override suspend fun getRemote(): List<School> {
        // The user and the token are checked separately, and either being null throws
        // UserNotLoggedInException.
        val currentUser = userRepository.loadCurrentUser() ?: throw UserNotLoggedInException()
        val user = currentUser.token ?: throw UserNotLoggedInException()
        val request = SchoolRequest(currentUser.countryCode, user)
        return service.getSchools(request)
    }

    /**
     * Nothing is fetched per id here, so syncing pending creates always yields an empty list.
     */
    override suspend fun collectSyncedIds(ids: ArrayList<String>): List<School> {
        return emptyList()
    }
}
