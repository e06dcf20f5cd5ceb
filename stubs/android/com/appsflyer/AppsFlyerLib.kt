// Stand-in for the AppsFlyer attribution SDK (not served here): it starts, and gives the install
// its AppsFlyer id; nothing is sent, so no conversion data ever arrives.
package com.appsflyer

import android.content.Context
import java.util.UUID

class AppsFlyerLib private constructor() {
    var isStarted = false
        private set

    fun start(context: Context) {
        isStarted = true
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
