/*
 * Supplies the context the service reads and starts the SDK as a session manager with a start-kind
 * request callback. Every caller gets the library's shared SDK instance from here.
 */
package app.analytics

import android.content.Context
import com.appsflyer.AppsFlyerLib
import app.login.SessionManager

class AppsFlyerProvider(val context: Context) : SessionManager {
    /** Starts the attribution SDK for this install. */
    override fun start() = getAppsFlyer().start(context, AppsFlyerConfiguration.appsFlyerDevKey, AppsFlyerRequestCallback(1))

    companion object {
        fun getAppsFlyer(): AppsFlyerLib = AppsFlyerLib.getInstance()
    }
}
