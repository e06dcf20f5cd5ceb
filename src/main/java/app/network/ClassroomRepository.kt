/*
 * Reads classrooms, schools and students through Ktor GET calls on URLs from AuthEndpoints. Each
 * call has an authorization header from the helper, the request's country code and a fixed
 * platform value. Classrooms and schools decode straight into lists, while students come from a
 * paginated reply.
 */
package app.network

import app.auth2.AuthHeaderWriter
import app.model.Student
import app.model.entity.Classroom
import app.model.entity.School
import app.model.request2.ClassroomRequest
import app.model.request2.SchoolRequest
import app.model.request2.StudentsRequest
import app.model.response.PaginatedResponse
import auth.AuthEndpoints
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.headers
import io.ktor.client.request.parameter

class ClassroomRepository(
  private val client: HttpClient,
  private val authApi: AuthEndpoints,
  private val helper: AuthHeaderWriter
) : ClassroomService {

    override suspend fun getClassrooms(request: ClassroomRequest): List<Classroom> {
        // The body type is inferred from the return type, so the reply must decode as a bare list
        // of classrooms.
        return client.get(authApi.classroomsUrl) {
            headers { helper.addAuthorization(this, request.token) }
            parameter("country_code", request.countryCode)
            parameter("platform", "android")
        }.body()
    }

    override suspend fun getSchools(request: SchoolRequest): List<School> {
        return client.get(authApi.schoolsUrl) {
            headers { helper.addAuthorization(this, request.token) }
            parameter("country_code", request.countryCode)
            parameter("platform", "android")
        }.body()
    }

    override suspend fun getStudents(request: StudentsRequest): List<Student> {
        // classroomId is appended right after classroomsUrl, so that URL must end in a slash: a
        // URL ending in /classrooms/ with id 7 requests /classrooms/7/students/.
        return client.get("${authApi.classroomsUrl}${request.classroomId}/students/") {
            headers { helper.addAuthorization(this, request.token) }
            parameter("offset", request.offset)
            parameter("limit", request.limit)
            parameter("country_code", request.countryCode)
            parameter("platform", "android")
        }.body<PaginatedResponse<List<Student>>>()
            .results
    }

}
