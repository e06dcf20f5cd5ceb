// Stand-in for the product-analytics SDK that AnalyticsRepository wraps, which no registry here
// serves: events and user properties stay on the device (kept in order, and logged), and the
// anonymous id is made once per install and serves as the device id; a session is the process's life.
package app.analytics

import android.content.Context
import app.analytics.events.AnalyticsEvent
import com.amplitude.core.events.Identify
import device.DeviceIdService
import java.util.UUID

class AnalyticsRepositoryStandIn(context: Context) : AnalyticsRepository, DeviceIdService {
    private val preferences = context.getSharedPreferences("analytics", Context.MODE_PRIVATE)

    /** The events tracked so far, oldest first. */
    val events = mutableListOf<AnalyticsEvent>()

    /** The user properties as they stand. */
    val userProperties = linkedMapOf<String, Any?>()

    override fun track(event: AnalyticsEvent) {
        events += event
        timber.log.Timber.d("analytics event %s %s", event.eventName, event.properties)
    }

    override fun track(properties: Map<String, Any?>) {
        userProperties += properties
    }

    override fun updateOnce(properties: Map<String, Any?>) {
        properties.forEach { (key, value) -> if (key !in userProperties) userProperties[key] = value }
    }

    override fun updateOnceUserId(userId: String) {
        if (!preferences.contains(USER_ID)) preferences.edit().putString(USER_ID, userId).apply()
    }

    override fun setUserProperty(property: Map<String, Any?>) = track(property)

    /** The properties the SDK sends with every later event. */
    val superProperties = linkedMapOf<String, Any?>()

    fun setProperties(properties: Map<String, Any?>) {
        superProperties += properties
    }

    /** An identify call: its properties become the user's. */
    fun identify(identify: Identify) {
        userProperties += identify.properties
    }

    /** The user ("people") properties, as the SDK's people API sets them. */
    fun trackPeopleProperties(properties: Map<String, Any?>) = track(properties)

    override fun anonymousId(): String =
        preferences.getString(ANONYMOUS_ID, null)
            ?: UUID.randomUUID().toString().also { preferences.edit().putString(ANONYMOUS_ID, it).apply() }

    override fun deviceId(): String = anonymousId()

    private val sessionId = System.currentTimeMillis()

    override fun sessionId(): Long = sessionId

    /** The attribution SDK's id; this build has no attribution SDK, so there is none. */
    override fun appsFlyerId(): String? = null

    override fun reset() {
        userProperties.clear()
        preferences.edit().clear().apply()
    }

    private companion object {
        const val USER_ID = "user_id"
        const val ANONYMOUS_ID = "anonymous_id"
    }
}
