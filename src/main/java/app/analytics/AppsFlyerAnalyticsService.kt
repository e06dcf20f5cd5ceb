package app.analytics

import android.content.Context
import app.analytics.AnalyticsRepository
import attribution.Attribution as AnalyticsService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class AppsFlyerAnalyticsService(
    val configuration: AppsFlyerConfiguration,
    val analyticsRepository: AnalyticsRepository,
    val appsFlyerAnalytics: AppsFlyerProvider,
    ioDispatcher: CoroutineDispatcher
) : AnalyticsService {
    val context: Context = appsFlyerAnalytics.context
    /**
     * CoroutineScope adds a plain Job, so one failing child cancels the whole scope.
     */
    val scope: CoroutineScope = CoroutineScope(ioDispatcher)

    /**
     * Registers the install's conversion callback with the SDK, before it starts, and collects the
     * advertising id once.
     */
    fun init() {
        AppsFlyerProvider.getAppsFlyer().init(AppsFlyerConfiguration.appsFlyerDevKey, AppsFlyerConversionListenerImpl(this), context)
        scope.launch { GoogleAdIdCollector(this@AppsFlyerAnalyticsService).collect() }
    }

    /** Attributes the install's later events to the signed-in user. */
    override fun setupIdentity(userId: String?) {
        AppsFlyerProvider.getAppsFlyer().setCustomerUserId(userId)
    }
}
