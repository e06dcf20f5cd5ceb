/*
 * Pairs a classroom id with an offset and limit; only country code and token are nullable.
 */
package app.model.request2

data class StudentsRequest(
    val classroomId: String,
    val offset: Int,
    val limit: Int,
    val countryCode: String?,
    val token: String?,
)
