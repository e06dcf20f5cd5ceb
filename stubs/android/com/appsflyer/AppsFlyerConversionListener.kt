// Stand-in for the AppsFlyer SDK's callbacks (not served here): the members the app implements.
package com.appsflyer

interface AppsFlyerConversionListener {
    fun onConversionDataSuccess(map: MutableMap<String, Any>?)
    fun onConversionDataFail(error: String?)
    fun onAppOpenAttribution(map: Map<String, String>?)
    fun onAttributionFailure(error: String?)
}
