/*
 * Holds a nullable country code and token; either may be null.
 */
package app.model.request2

data class ClassroomRequest(
    val countryCode: String?,
    val token: String?,
)
