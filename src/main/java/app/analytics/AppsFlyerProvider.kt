package app.analytics

import android.content.Context
import com.appsflyer.AppsFlyerLib
import app.login.SessionManager

class AppsFlyerProvider(val context: Context) : SessionManager {
    companion object {
        /**
         * Each call returns the SDK's shared singleton instance.
         */
        fun getAppsFlyer(): AppsFlyerLib = AppsFlyerLib.getInstance()
    }
}
