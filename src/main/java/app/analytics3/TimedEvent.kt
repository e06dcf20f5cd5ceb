package app.analytics3

import app.analytics.events.AnalyticsEvent

/**
 * An [AnalyticsEvent] tracking how long it took between two events.
 */
data class TimedEvent(
    override val type: String,
    override val properties: LinkedHashMap<String, Any?>,
    internal val startTime: Long,
    override val timestamp: Long,
) : AnalyticsEvent {
    /**
     * How many seconds it took to achieve this event.
     *
     * [timestamp] and [startTime] are in milliseconds, so the difference (between [timestamp] and [startTime]) is divided by 1000 to yield seconds.
     * This is zero if [timestamp] is not after [startTime].
     */
    val durationSeconds: Float = (timestamp - startTime).let { Math.max(it / 1000F, 0f) }
}
