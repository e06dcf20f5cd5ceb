// Stand-in for the AppsFlyer SDK's request callback (not served here).
package com.appsflyer.attribution

interface AppsFlyerRequestListener {
    fun onSuccess()
    fun onError(errorCode: Int, message: String)
}
