package app.paywall.prefs

import android.content.SharedPreferences

/** The paywalls the app shows, each counted under its key. */
enum class PaywallType(val key: String, val maxShows: Int) {
    OnboardingPaywall("paywall_onboarding_shown", 1)
}

/** How many times each paywall was shown on this install. */
class PaywallPrefs(val prefs: SharedPreferences) {
    fun canShow(type: PaywallType) = prefs.getInt(type.key, 0) < type.maxShows

    fun markShown(type: PaywallType) = prefs.edit().putInt(type.key, prefs.getInt(type.key, 0) + 1).apply()
}
