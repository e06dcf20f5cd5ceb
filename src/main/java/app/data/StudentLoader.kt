/*
 * Gives a single student-list card whose entities come from the classroom service, or stay empty
 * for a null request.
 */
package app.data

import app.model.WidgetType
import app.model.EntityType
import app.model.Widget
import app.model.request2.StudentsRequest
import app.network.ClassroomService
import app.repository.StudentRepository
import app.result.CollectionCards

class StudentLoader(
  private val service: ClassroomService,
) : StudentRepository {
  /**
   * A null request skips the service call entirely yet still yields one STUDENT_LIST widget with
   * an empty list.
   */
  override suspend fun loadStudentInfo(request: StudentsRequest?) = CollectionCards(
    null,
    widgets = listOf(
      Widget(
        widgetType = WidgetType.STUDENT_LIST,
        entityType = EntityType.STUDENT,
        entities = if (request == null) emptyList() else service.getStudents(request),
      )
    ),
  )
}
