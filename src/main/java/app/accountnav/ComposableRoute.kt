/*
 * Renders one of two account screens for a nav back stack entry, and kind picks which one. A kind
 * of 0 shows AccountRoute for the account section, and any other value shows UserSectionContent.
 * The untyped state, callback and extra fields are cast to whatever the chosen branch needs, so
 * each kind must come with matching values.
 */
package app.accountnav

import W.n_2
import W.r_2
import account.AccountRoute
import androidx.compose.animation.AnimatedContentScope
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import app.onboarding2.OnboardingSection
import app.onboarding2.OnboardingUiState
import app.onboarding2.SettingsScreen
import app.ui.screens.UserSectionContent
import callbacks.ActionCallbacks
import handlers.EventHandler
import l3.X_2
import lambdas.IndexedLambda
import routing.ComposableRouteFunction

/**
 * Composable content for routes inside the account nav graph; [kind] selects which screen it renders.
 */
class ComposableRoute(
    @JvmField val state: Any,
    @JvmField val callback: ActionCallbacks,
    @JvmField val extra: Any,
    @JvmField val kind: Int,
) : ComposableRouteFunction {
    override fun invoke(
        animatedScope: AnimatedContentScope,
        entry: NavBackStackEntry,
        composer: r_2,
        changed: Int,
    ) {
        when (kind) {
            0 -> {
                val navController: NavHostController = F3.j_2.H(arrayOf<X_2>(), composer)
                // This branch needs state to be a SettingsScreen, and both callback and extra to
                // be no-argument functions. Item clicks go to NoOpItemHandler, so they have no
                // effect.
                AccountRoute(
                    state as SettingsScreen,
                    OnboardingSection.Account,
                    navController,
                    null,
                    null,
                    callback as () -> Unit,
                    NoOpItemHandler,
                    extra as () -> Unit,
                    composer,
                    1573424,
                )
            }
            else -> {
                // Any non-zero kind, such as 1 or -1, ends up here. It needs state to be an
                // OnboardingUiState and extra to be an OnboardingSection, or a cast throws
                // ClassCastException.
                val userStatus = (state as OnboardingUiState).userStatus
                // Remembers the event callback wrapper as long as the callback stays the same.
                composer.V(-1483245867)
                val onEvent = callback as Function1<*, *>
                val callbackChanged = composer.g(onEvent)
                var remembered = composer.K()
                // A new IndexedLambda wrapping the callback is built and passed to composer.f0
                // only when the callback check reports a change or the value from composer.K() is
                // identical to n_2.a. Otherwise the earlier wrapper is passed down unchanged.
                if (callbackChanged || remembered === n_2.a) {
                    remembered = IndexedLambda(12, onEvent as EventHandler)
                    composer.f0(remembered)
                }
                val rememberedOnEvent = remembered as Function1<*, *>
                composer.r(false)
                UserSectionContent(
                    userStatus,
                    rememberedOnEvent,
                    extra as OnboardingSection,
                    composer,
                    0,
                )
            }
        }
    }
}
