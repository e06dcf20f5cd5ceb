/*
 * Groups an id with instrument, level, optional country code and optional token.
 */
package app.model.request

data class CollectionRequest(
    val id: Int,
    val instrument: Int,
    val level: Int,
    val countryCode: String?,
    val token: String?
)
