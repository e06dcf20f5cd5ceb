/*
 * Analytics event for opening the piece menu, sending the caller's properties as given.
 */
package app.analytics.events

data class PieceMenuEvent(
    override val properties: Map<String, Any?>
) : AnalyticsEvent {
    override val type = "pieceMenu_open"
    override val value: Long? = null
}
