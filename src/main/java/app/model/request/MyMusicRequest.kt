/*
 * Holds instrument, level and genre, plus optional country code and token.
 */
package app.model.request

data class MyMusicRequest(
    val instrument: Int,
    val level: Int,
    val genre: Int,
    val countryCode: String?,
    val token: String?
)
