/*
 * Turns Facebook deferred app link data into an analytics event with a fixed name and no
 * timestamp. Its properties hold the target URI under url and the ref under ref. They also hold
 * each entry of the link's data JSON, flattened by MetronomeControls.toMap and prefixed with
 * appLinkData_. Equality and hashing use only url and properties.
 */
package app.link.deeplink

import app.analytics.events.AnalyticsEvent

import android.net.Uri

import com.facebook.applinks.AppLinkData as AnnotationValueVisitor

import conversion.MetronomeControls

import app.login.logging.WebViewLogger

import org.json.JSONObject

class DeferredLinkInstallEvent(
    appLinkData: AnnotationValueVisitor
) : AnalyticsEvent {

    override val eventName: String = "[Facebook] Deferred Deeplink Install"

    override val timestamp: Long? = null

    val url = appLinkData.targetUri as Uri?
    override val properties: Map<String, Any?> = buildMap<String, Any?> {
        // If any step throws, the error is logged and an error entry holds its message, or an
        // empty string when there is none. Entries added before the failure stay.
        try {
            (appLinkData.targetUri as Uri?)?.let { put("url", it) }
            (appLinkData.ref as String?)?.let { put("ref", it) }

            val dataJson = appLinkData.appLinkData as JSONObject?
            val flattenedDataJson = MetronomeControls.toMap(dataJson ?: JSONObject())

            val prefixedData = flattenedDataJson.entries
                .associate { (key, value) -> "appLinkData_$key" to value }

            putAll(prefixedData)
        } catch (e: Throwable) {
            WebViewLogger.logError(null, e)
            put("error", e.message ?: "")
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DeferredLinkInstallEvent) {
            return false
        }
        if (url != other.url) {
            return false
        }
        if (properties != other.properties) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // A null url counts as 0. The result is the properties hash plus 31 times the url hash,
        // which matches the fields compared in equals.
        val urlHash = (url?.hashCode() ?: 0) * 31
        return properties.hashCode() + urlHash
    }

    override fun toString(): String {
        return "FacebookDeferredLinkEvent(url=$url, properties=$properties)"
    }
}
