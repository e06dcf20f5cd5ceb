/*
 * Targets a piece id, chooses whether opuses are included, and carries the user's instrument,
 * level and genre.
 */
package app.model.request

data class RecommendationRequest(
    val pieceId: Int,
    val withOpuses: Boolean,
    val instrument: Int,
    val level: Int,
    val genre: Int,
    val countryCode: String?,
    val token: String?
)
