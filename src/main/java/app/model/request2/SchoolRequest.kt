/*
 * Carries a country code and a token, both nullable, and nothing else.
 */
package app.model.request2

data class SchoolRequest(
    val countryCode: String?,
    val token: String?,
)
