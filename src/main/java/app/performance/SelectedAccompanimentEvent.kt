/*
 * Analytics event of type selected_accompaniment that carries an accompaniment id and a
 * caller-supplied property map, and reports no timestamp.
 */
package app.performance

import app.analytics.events.AnalyticsEvent

class SelectedAccompanimentEvent(
    val accompanimentId: Int,
    override val properties: LinkedHashMap<String, Any?>
) : AnalyticsEvent {
    override val type = "selected_accompaniment"
    override val timestamp: Long? get() = null
    /**
     * Equality uses accompanimentId and properties only, since type is constant. hashCode combines
     * the same two values as 31 * id + map hash, so equal events hash alike.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SelectedAccompanimentEvent) return false
        if (accompanimentId != other.accompanimentId) return false
        if (properties != other.properties) return false
        return true
    }

    override fun hashCode(): Int {
        var result = accompanimentId
        result = 31 * result + properties.hashCode()
        return result
    }

    override fun toString(): String {
        return "SelectedAccompanimentEvent(accompanimentId=$accompanimentId, properties=$properties)"
    }
}
