package app.link.deeplink

import app.analytics.AnalyticsRepository

import deeplinks.DeepLinkViewModel

import sdkconfig.SdkSettings

class DeepLinkManager(
    val analyticsRepository: AnalyticsRepository,
    val deepLinksStore: DeepLinkViewModel,
) {

    /**
     * Creating a manager turns off autoLogEnabled globally, for every later user of SdkSettings.
     */
    init {
        SdkSettings.autoLogEnabled = false
    }
}
