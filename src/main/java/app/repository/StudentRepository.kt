package app.repository

import app.model.request2.StudentsRequest
import app.result.CollectionCards

/** A teacher's students in one classroom. */
interface StudentRepository {
    suspend fun loadStudentInfo(request: StudentsRequest?): CollectionCards
}
