/*
 * Generic event whose name is its type string, carrying a stored timestamp.
 */
package app.analytics.events

data class BaseEvent(
    override val type: String,
    override val properties: Map<String, Any?>,
    override val timestamp: Long?
) : AnalyticsEvent {
    override val eventName: String = type
}
