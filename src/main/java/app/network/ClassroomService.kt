package app.network

import app.model.Student
import app.model.entity.Classroom
import app.model.entity.School
import app.model.request2.ClassroomRequest
import app.model.request2.SchoolRequest
import app.model.request2.StudentsRequest

/** The teacher endpoints of the auth server: classrooms, schools and students. */
interface ClassroomService {
    suspend fun getClassrooms(request: ClassroomRequest): List<Classroom>
    suspend fun getSchools(request: SchoolRequest): List<School>
    suspend fun getStudents(request: StudentsRequest): List<Student>
}
