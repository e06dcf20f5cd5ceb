/*
 * Stand-in for the purchases and paywall SDK behind PurchasesHelper (not served here): it records
 * the paywall it is asked to show and counts it in the paywall preferences; nothing can be bought,
 * so every answer is unpaid.
 */
package app.purchases.impl

import android.content.Context
import app.config.model.ConfigSnapshot
import app.paywall.prefs.PaywallPrefs
import app.paywall.prefs.PaywallType
import app.player.PlayerOption
import app.purchases.PurchasesHelper

class PurchasesHelperImpl(private val paywallPrefs: PaywallPrefs) : PurchasesHelper {
    /** The paywalls shown, oldest first. */
    val shown = mutableListOf<PlayerOption>()

    fun showPaywall(account: ConfigSnapshot, context: Context, option: PlayerOption, onResult: ((Boolean) -> Unit)?) {
        shown += option
        if (option == PlayerOption.ONBOARDING) paywallPrefs.markShown(PaywallType.OnboardingPaywall)
        onResult?.invoke(false)
    }
}
