package experiments

import android.content.SharedPreferences
import app.analytics.AnalyticsRepository

/** The experiments the app runs; [key] names the variant in preferences and in analytics. */
enum class Experiment(val key: String) {
    CustomTabsWarmIp("custom_tabs_warm_ip"),
    OnboardingPaywall("onboarding_paywall"),
}

/** Keeps the user's variant of each experiment; variant 0 is the control group, where it is off. */
class NetworkMonitor(
    private val analyticsRepository: AnalyticsRepository,
    private val preferences: SharedPreferences,
) {
    fun setVariant(variant: Int, key: String) {
        preferences.edit().putInt(key, variant).apply()
        analyticsRepository.setUserProperty(mapOf(key to variant))
    }

    fun isEnabled(experiment: Experiment): Boolean = preferences.getInt(experiment.key, 0) != 0
}
