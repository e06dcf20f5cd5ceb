package app.analytics

import app.analytics.events.AnalyticsEvent

/** Product analytics: events, user properties and the ids the attribution needs. */
interface AnalyticsRepository {
    fun track(event: AnalyticsEvent)
    /** Sets these user properties. */
    fun track(properties: Map<String, Any?>)
    /** Sets these user properties unless they are already set. */
    fun updateOnce(properties: Map<String, Any?>)
    fun updateOnceUserId(userId: String)
    fun setUserProperty(property: Map<String, Any?>)
    fun anonymousId(): String
    fun appsFlyerId(): String?
    /** Forgets the user, as on logout. */
    fun reset()
}
