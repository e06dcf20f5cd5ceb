/*
 * Analytics event of type performance_action. Its properties merge the action's own map with the
 * extra properties passed in. It reports no timestamp, and two events are equal when their type
 * and merged map match.
 */
package app.performance

import app.analytics.events.AnalyticsEvent

class PerformanceActionEvent(
    action: PerformanceAction,
    properties: LinkedHashMap<String, Any?>
) : AnalyticsEvent {
    override val type = "performance_action"
    /**
     * The extra properties win on duplicate keys, and the action's keys come first in iteration
     * order.
     */
    override val properties = action.asMap() + properties
    override val timestamp: Long? get() = null
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PerformanceActionEvent) return false
        if (type != other.type) return false
        if (properties != other.properties) return false
        return true
    }

    override fun hashCode() = 31 * type.hashCode() + properties.hashCode()
    override fun toString() = "PerformanceActionEvent(type=$type, properties=$properties)"
}
