/*
 * Logs the SDK's request outcomes with wording chosen by kind. Failures become error logs that
 * wrap the code and message in an AppsFlyerError. Success is logged only for the start.
 */
package app.analytics

import app.login.logging.WebViewLogger
import com.appsflyer.attribution.AppsFlyerRequestListener

// kind 0: callback for sending an event; any other value: callback for the SDK start
class AppsFlyerRequestCallback(val kind: Int) : AppsFlyerRequestListener {
    /**
     * Any kind other than 0, such as the provider's 1, gets the start wording.
     */
    override fun onError(errorCode: Int, message: String) {
        when (kind) {
            0 -> {
                WebViewLogger.logError("Event failed to be sent.", AppsFlyerError(errorCode, message))
            }
            else -> {
                WebViewLogger.logError("AppsFlyer::start - onError", AppsFlyerError(errorCode, message))
            }
        }
    }

    override fun onSuccess() {
        when (kind) {
            0 -> {
                // no-op
            }
            else -> {
                WebViewLogger.logDebug("AppsFlyer::start - onSuccess")
            }
        }
    }
}
