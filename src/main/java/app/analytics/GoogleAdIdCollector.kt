/*
 * Reads the device advertising id and its limit-ad-tracking flag and stores both as properties on
 * the service's repository, which is cast to AnalyticsTracker.
 */
package app.analytics

import app.analytics.keys.AnalyticsKey
import app.analytics.tracker.AnalyticsTracker
import app.login.logging.WebViewLogger
import com.google.android.gms.ads.identifier.AdvertisingIdClient

class GoogleAdIdCollector(private val service: AppsFlyerAnalyticsService) {
    suspend fun collect() {
        try {
            val adInfo: AdvertisingIdClient.Info = AdvertisingIdClient.getAdvertisingIdInfo(service.context)
            (service.analyticsRepository as AnalyticsTracker).setProperties(mapOf(
                AnalyticsKey.GAID to adInfo.id,
                AnalyticsKey.GAID_LAT to adInfo.isLimitAdTrackingEnabled
            ))
        } catch (e: Throwable) {
            WebViewLogger.logError("Failed to collect Google Ad ID", e)
        }
    }
}
