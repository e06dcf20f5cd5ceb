package app.analytics

import android.content.Context
import app.analytics.AnalyticsRepository
import attribution.Attribution as AnalyticsService
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope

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

    /** Attributes the install's later events to the signed-in user. */
    override fun setupIdentity(userId: String?) {
        AppsFlyerProvider.getAppsFlyer().setCustomerUserId(userId)
    }
}
