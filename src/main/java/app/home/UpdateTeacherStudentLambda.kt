/*
 * Loads student info for the teacher's classroom. It runs FirstItemCoroutine over the classroom
 * repository on the given dispatcher. When a classroom comes back, a StudentsRequest is built from
 * the classroom's uuid and the saved paging params, and that request is handed to the student
 * loader.
 */
package app.home

import app.data.StudentLoader
import app.model.request.WidgetsRequestParams
import app.model.request2.StudentsRequest
import app.repository.ClassroomRepository
import app.model.entity.Classroom
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

class UpdateTeacherStudentLambda(
    private val dispatcher: CoroutineDispatcher,
    private val repository: StudentLoader,
    private val request: ClassroomRepository
) {
    /**
     * Missing offset or limit default to 0, so params with a null offset and a limit of 20 yield a
     * request with offset 0 and limit 20. The cast treats FirstItemCoroutine as a suspend block
     * that returns a nullable Classroom.
     */
    @Suppress("BlockingMethodInNonBlockingContext", "UNCHECKED_CAST")
    suspend operator fun invoke(savedProfile: WidgetsRequestParams) =
        // Without a classroom the loader is still called, with a null request
        repository.loadStudentInfo(
            withContext(dispatcher, FirstItemCoroutine(request, null) as suspend CoroutineScope.() -> Classroom?)?.let { classroom ->
                StudentsRequest(
                    classroom.uuid,
                    savedProfile.offset ?: 0,
                    savedProfile.limit ?: 0,
                    savedProfile.countryCode,
                    savedProfile.token
                )
            }
        )
}
