/*
 * Analytics event for a started trial, whose properties default to empty.
 */
package app.analytics.events

data class StartedSubscriptionEvent(
    override val properties: Map<String, Any?> = emptyMap()
) : AnalyticsEvent {
    override val type = "af_start_trial"
    override val value: Long? = null
}
