/*
 * Asks the Facebook app link library for deferred link data and tracks any data that arrives as an
 * analytics event. When that data has a target URI, it also pushes the URI into the deep link view
 * model as a raw link.
 */
package app.link.deeplink

import android.content.Context
import android.net.Uri
import app.login.logging.WebViewLogger
import app.analytics.AnalyticsRepository
import app.link.parse.RawLink
import com.facebook.applinks.AppLinkData as AnnotationValueVisitor
import deeplink.event.ParsedDeepLink

import deeplinks.DeepLinkViewModel

import sdkconfig.SdkSettings

class DeepLinkManager(
    val analyticsRepository: AnalyticsRepository,
    val deepLinksStore: DeepLinkViewModel,
) {

    init {
        // Runs at construction, so the setting is off before fetchDeferredAppLink can be called.
        SdkSettings.autoLogEnabled = false
    }

    /** Asks Facebook for the link that led to this install; onAppLinkData takes the answer. */
    fun fetchDeferredAppLink(context: Context) {
        AnnotationValueVisitor.fetchDeferredAppLinkData(context, ::onAppLinkData)
    }

    /**
     * Null data means there is no deferred link, so nothing is tracked or pushed. The pushed URI
     * comes from the tracked event, so both use the same value.
     */
    fun onAppLinkData(appLinkData: AnnotationValueVisitor?) {
        val manager = this
        if (appLinkData != null) {
            val event = DeferredLinkInstallEvent(appLinkData)
            manager.analyticsRepository.track(event)
            WebViewLogger.logDebug("Facebook: AppLinkData: fetchDeferredAppLinkData: received $appLinkData")
            val uri: Uri? = event.url
            if (uri != null) {
                manager.deepLinksStore.push(ParsedDeepLink(RawLink(uri), null))
            }
        }
    }
}
