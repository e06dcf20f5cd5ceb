package app.deeplink3

import deeplink.event.OpenedDeeplinkEvent
import deeplink.event.ParsedDeepLink
import app.analytics.keys.AnalyticsKey
import app.analytics2.NavigationContext
import q4.c_2
import tracker.AnalyticsTracker
import tracking.DeepLinkRoutes
import x4.a_2

/**
 * Runs in order: attribution properties, traits, the opened event, then processDeepLink.
 */
internal suspend fun trackSessionCoroutine(
	analyticsTracker: DeepLinkRoutes,
	trackingData: ParsedDeepLink,
	navigationContext: NavigationContext
) {
	val openedEvent = OpenedDeeplinkEvent(
		deepLink = trackingData,
		navigationContext = navigationContext
	)
	val params = trackingData.params

	// attribution properties are only registered on the first session
	val isFirstSession = params["is_first_session"] as? Boolean
	// A missing or non-Boolean flag counts as not the first session.
	val attribution = if (isFirstSession == true) {
		val properties = LinkedHashMap<AnalyticsKey, Any>()
		params["campaign"]?.let { properties[AnalyticsKey.Campaign] = it }
		params["channel"]?.let { properties[AnalyticsKey.Channel] = it }
		params["referring_link"]?.let { properties[AnalyticsKey.ReferringLink] = it }
		params["id"]?.let { properties[AnalyticsKey.ReferringLinkId] = it }
		// Nothing is registered when none of the four params is present.
		properties.ifEmpty { null }
	} else {
		null
	}
	val analytics = analyticsTracker.analytics
	if (attribution != null) {
		(analytics as AnalyticsTracker).registerProperties(attribution)
	}

	// user traits read from the link's JSON payload
	val json = trackingData.json
	val traits = if (json != null) {
		val found = LinkedHashMap<String, Any?>()
		// Only TRAIT_KEYS entries are copied, stored under their trait names; keys absent from the
		// JSON are skipped.
		for ((key, trait) in ParsedDeepLink.TRAIT_KEYS) {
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
		val identify: c_2 = a_2(3)
		// Null values are dropped, lists lose null items, maps keep only String keys with non-null
		// values, other types go as toString().
		for ((key, value) in traits) {
			when (value) {
				null -> Unit
				is Boolean -> identify.v(value, 2, key)
				is Double -> identify.v(value, 2, key)
				is Float -> identify.v(value, 2, key)
				is Int -> identify.v(value, 2, key)
				is Long -> identify.v(value, 2, key)
				is String -> identify.v(value, 2, key)
				is List<*> -> identify.v(value.filterIsInstance<Any>(), 2, key)
				is Map<*, *> -> {
					val entries = LinkedHashMap<String, Any>()
					for ((entryKey, entryValue) in value) {
						if (entryKey is String && entryValue != null) {
							entries[entryKey] = entryValue
						}
					}
					identify.v(entries, 2, key)
				}
				else -> identify.v(value.toString(), 2, key)
			}
		}
		// Sent once, after all traits are set.
		tracker.client.e(identify, null)
	}
	(analytics as AnalyticsTracker).track(openedEvent)
	analyticsTracker.processDeepLink(trackingData)
}
