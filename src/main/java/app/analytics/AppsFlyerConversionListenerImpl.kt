/*
 * Receives the attribution SDK's callbacks for the service. On a first launch only, it turns the
 * conversion payload into user properties and a debug event on the service's repository. Failures
 * and malformed payloads are logged as errors instead of tracked, and app-open attribution is
 * ignored.
 */
package app.analytics

import app.analytics.events.BaseEvent
import app.analytics.tracker.AnalyticsTracker
import app.login.logging.WebViewLogger
import com.appsflyer.AppsFlyerConversionListener

class AppsFlyerConversionListenerImpl(val analytics: AppsFlyerAnalyticsService) : AppsFlyerConversionListener {
    override fun onAppOpenAttribution(map: Map<String, String>?) {
        // no-op
    }

    override fun onAttributionFailure(error: String?) {
        WebViewLogger.logError(null, AttributionError("AppsFlyer onAttributionFailure: $error"))
    }

    override fun onConversionDataFail(error: String?) {
        WebViewLogger.logError(null, AppsFlyerError(null, "AppsFlyer onConversionDataFail: $error"))
    }

    override fun onConversionDataSuccess(map: MutableMap<String, Any>?) {
        if (map == null) {
            WebViewLogger.logError(null, AttributionError("AppsFlyer onConversionDataSuccess missing data in "))
            return
        }

        // A missing or non-Boolean flag counts as not a first launch. Only first-launch payloads are
        // tracked.
        val isFirstLaunch = (map["is_first_launch"] as? Boolean) ?: false
        if (!isFirstLaunch) return

        // Lowercased so that both "Organic" and "organic" take the organic branch. A missing or
        // non-String status is logged with the payload's keys, and nothing is tracked.
        val afStatus = (map["af_status"] as? String)?.lowercase()
        if (afStatus == null) {
            WebViewLogger.logVerbose("onConversionDataSuccess: data: $map")
            WebViewLogger.logError(null, AttributionError("AppsFlyer onConversionDataSuccess missing af_status in keys: " + map.keys.joinToString(", ")))
            return
        }

        val analyticsData = mutableMapOf<String, Any>(
            "afstatus" to afStatus
        )

        // Example: status "non-organic" with media_source "x" and no campaign yields
        // afstatus=non-organic and afchannel=x, with no afcampaign key.
        if (afStatus == "organic") {
            analyticsData["afchannel"] = "AppStore"
            analyticsData["afcampaign"] = "Natural"
        } else {
            // Non-String values count as absent, so their keys are left out.
            val mediaSource = map["media_source"] as? String
            val campaign = map["campaign"] as? String
            if (mediaSource != null) analyticsData["afchannel"] = mediaSource
            if (campaign != null) analyticsData["afcampaign"] = campaign
        }

        (analytics.analyticsRepository as AnalyticsTracker).trackPeopleProperties(analyticsData)
        (analytics.analyticsRepository as AnalyticsTracker).track(
            BaseEvent("[Debug] AppsFlyer onConversionDataSuccess", analyticsData, null)
        )
    }
}
