/*
 * Holds instrument, level, genre, optional country code and token, plus offset and limit for
 * paging.
 */
package app.model.request

data class RecentlyPlayedRequest(
    val instrument: Int,
    val level: Int,
    val genre: Int,
    val countryCode: String?,
    val token: String?,
    val offset: Int,
    val limit: Int
)
