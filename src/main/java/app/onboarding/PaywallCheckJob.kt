package app.onboarding

import android.content.Context
import app.config.ConfigRepository
import app.paywall.prefs.PaywallPrefs
import app.paywall.prefs.PaywallType
import app.player.PlayerOption
import app.purchases.PurchasesHelper
import app.purchases.impl.PurchasesHelperImpl
import app.session.SessionManager
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

/**
 * Checks if user needs to see paywall based on session flag
 */
class PaywallCheckJob(
    private val dispatcher: CoroutineDispatcher,
    private val session: SessionManager,
    private val paywallPrefs: PaywallPrefs,
    private val purchasesHelper: PurchasesHelper,
    private val context: Context,
    private val accountRepository: ConfigRepository
) : suspend (CoroutineScope) -> Unit {
    /**
     * The checks run in order and each returns early. The onboarding paywall is shown only when
     * every check passes, and a null snapshot ends the check.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        // Load the config snapshot on the given dispatcher
        val account = withContext(dispatcher, LoadConfigJob(accountRepository)) ?: return
        // Skip paywall if user has active subscription
        if (account.isSubscriptionActive()) {
            return
        }

        // Check if should show paywall for this session
        if (!session.settings.isEnabled() && session.hasSubscribedInSession) {
            // Both conditions must hold to skip, so with settings enabled the check continues even
            // after a purchase in this session.
            return
        }
        val paywallType = PaywallType.OnboardingPaywall
        // Skip if a count is already stored for the onboarding paywall
        if (paywallPrefs.prefs.getInt(paywallType.key, 0) != 0) {
            return
        }
        // canShow is consulted only once the stored value for the key is zero or absent.
        if (!paywallPrefs.canShow(paywallType)) {
            return
        }
        // Show the onboarding paywall
        (purchasesHelper as PurchasesHelperImpl).showPaywall(account, context, PlayerOption.ONBOARDING, null)
    }
}
