// Stand-in for the AppsFlyer attribution SDK (not served here): it starts, and gives the install
// its AppsFlyer id; nothing is sent. The conversion data it hands on at the start comes from the
// install's own launch: organic, first launch or not (a test may set other data).
package com.appsflyer

import android.content.Context
import com.appsflyer.attribution.AppsFlyerRequestListener
import java.util.UUID

class AppsFlyerLib private constructor() {
    var isStarted = false
        private set

    private var conversionListener: AppsFlyerConversionListener? = null

    /** The conversion data of the next start; null for the install's own (organic) launch. */
    var conversionData: MutableMap<String, Any>? = null

    fun init(devKey: String, listener: AppsFlyerConversionListener?, context: Context): AppsFlyerLib {
        conversionListener = listener
        return this
    }

    fun start(context: Context, devKey: String, listener: AppsFlyerRequestListener?) {
        isStarted = true
        listener?.onSuccess()
        val preferences = context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE)
        val firstLaunch = !preferences.getBoolean("launched", false)
        preferences.edit().putBoolean("launched", true).apply()
        conversionListener?.onConversionDataSuccess(conversionData ?: mutableMapOf("is_first_launch" to firstLaunch, "af_status" to "Organic"))
    }

    /** The signed-in user the install's events are attributed to; null before a sign-in. */
    var customerUserId: String? = null
        private set

    fun setCustomerUserId(id: String?) {
        customerUserId = id
    }

    /** The install's id, made on first use and kept. */
    fun getAppsFlyerUID(context: Context): String {
        val preferences = context.getSharedPreferences("appsflyer", Context.MODE_PRIVATE)
        return preferences.getString("uid", null)
            ?: "${System.currentTimeMillis()}-${UUID.randomUUID()}".also { preferences.edit().putString("uid", it).apply() }
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance() = instance
    }
}
