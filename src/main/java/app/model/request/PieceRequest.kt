/*
 * Pairs an identifier with instrument, level, optional country code and optional token.
 */
package app.model.request

data class PieceRequest(
    val identifier: Int,
    val instrument: Int,
    val level: Int,
    val countryCode: String?,
    val token: String?
)
