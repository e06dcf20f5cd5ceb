/*
 * Event named "App Foreground"; type mirrors it, timestamp stays null.
 */
package app.analytics.events

data class AppForegroundEvent(override val properties: Map<String, Any?> = emptyMap()) :
    AnalyticsEvent {
    override val eventName: String = "App Foreground"
}
