package events

import app.analytics.events.AnalyticsEvent

/** "Play again" chosen at the end of a score. */
data class PlayAgainEvent(override val properties: Map<String, Any?>) : AnalyticsEvent {
    override val type get() = "play_again"
    override val timestamp: Long? get() = null
}
