/*
 * Reports an opened deep link to analytics. It builds the opened event and registers attribution
 * properties from the link parameters when the link marks a first session. It then identifies the
 * user with traits copied from the link's first referring parameters, converting each value into a
 * type the Identify builder accepts. Only after those steps does it track the opened event and
 * pass the link to the routes' process call.
 */
package app.deeplink3

import deeplink.event.OpenedDeeplinkEvent
import deeplink.event.ParsedDeepLink
import app.analytics.keys.AnalyticsKey
import app.analytics2.NavigationContext
import com.amplitude.core.events.Identify
import app.analytics.tracker.AnalyticsTracker
import app.deeplink.DeepLinkRoutes

internal suspend fun trackSessionCoroutine(
	analyticsTracker: DeepLinkRoutes,
	trackingData: ParsedDeepLink,
	navigationContext: NavigationContext
) {
	val openedEvent = OpenedDeeplinkEvent(
		deeplink = trackingData,
		navigationContext = navigationContext
	)
	val params = trackingData.parameters

	// attribution properties are only registered on the first session
	val isFirstSession = params["is_first_session"] as? Boolean
	// A missing or non-Boolean is_first_session counts as not first.
	val attribution = if (isFirstSession == true) {
		val properties = LinkedHashMap<String, Any?>()
		params["campaign"]?.let { properties[AnalyticsKey.Campaign] = it }
		params["channel"]?.let { properties[AnalyticsKey.Channel] = it }
		params["referring_link"]?.let { properties[AnalyticsKey.ReferringLink] = it }
		params["id"]?.let { properties[AnalyticsKey.ReferringLinkId] = it }
		// Stays null when none of the four keys are present, so no empty property set is sent.
		properties.ifEmpty { null }
	} else {
		null
	}
	val analytics = analyticsTracker.analytics
	if (attribution != null) {
		(analytics as AnalyticsTracker).setProperties(attribution)
	}

	// user traits read from the link's JSON payload
	val json = trackingData.firstReferringParameters
	val traits = if (json != null) {
		val found = LinkedHashMap<String, Any?>()
		// Maps each known payload key to its trait name, skipping keys absent from the payload.
		for ((key, trait) in ParsedDeepLink.installKeyNames) {
			val element = json[key]
			if (element != null) {
				found[trait] = element
			}
		}
		found.ifEmpty { null }
	} else {
		null
	}
	if (traits != null) {
		val tracker = analytics as AnalyticsTracker
		val identify = Identify()
		for ((key, value) in traits) {
			// Null traits are skipped, lists lose their null entries, and any type not handled
			// below is sent as its string form.
			when (value) {
				null -> Unit
				is Boolean -> identify.set(key, value)
				is Double -> identify.set(key, value)
				is Float -> identify.set(key, value)
				is Int -> identify.set(key, value)
				is Long -> identify.set(key, value)
				is String -> identify.set(key, value)
				is List<*> -> identify.set(key, value.filterIsInstance<Any>())
				is Map<*, *> -> {
					// Keeps only entries with String keys and non-null values.
					val entries = LinkedHashMap<String, Any>()
					for ((entryKey, entryValue) in value) {
						if (entryKey is String && entryValue != null) {
							entries[entryKey] = entryValue
						}
					}
					identify.set(key, entries)
				}
				else -> identify.set(key, value.toString())
			}
		}
		// All collected traits are sent in one identify call.
		tracker.identify(identify)
	}
	(analytics as AnalyticsTracker).track(openedEvent)
	analyticsTracker.process(trackingData, navigationContext)
}
