/*
 * Re-invokes one of four composable screens from six captured values, with variant picking the
 * screen and each value cast back to that screen's parameter type. Every branch sets the lowest
 * bit of changed, so 6 becomes 7, and passes the result through updateChangedFlags. The file-level
 * suppression lets the file reference members it could otherwise not see.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.onboarding

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import app.config.ConfigRepository
import app.navigation.AppNavHost
import app.navigation.NavigationSource
import app.navigation.NavigationState
import app.navigation.StartDestination
import app.onboarding3.NavigationTarget
import app.paywall.OnboardingPaywallHost
import app.paywall.prefs.PaywallPrefs
import app.profile.UserProfileScreen
import app.profile.UserProfileState
import app.purchases.PurchasesHelper
import app.session.SessionManager
import app.ui.EventCallback
import app.ui.content.ItemContent
import app.ui.picker.ItemPicker
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Compose lambda wrapper for screen dispatch.
 * [variant] selects which screen is invoked again with the captured arguments.
 */
class ScreenLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,
    private val fifth: Any?,
    private val sixth: Any?,
    private val changed: Int,
    private val variant: Int
) : (Composer, Int) -> Unit {
    /**
     * A value of the wrong type throws at its cast, before the screen is called.
     */
    override fun invoke(composer: Composer, force: Int) {
        // Only 0, 1 and 2 select fixed screens, and any other value, such as 3 or -1, falls to
        // UserProfileScreen.
        when (variant) {
            // Second through sixth are cast to nullable types, so only first must be non-null.
            0 -> OnboardingPaywallHost(
                first as NavigationTarget,
                second as CoroutineDispatcher?,
                third as ConfigRepository?,
                fourth as PaywallPrefs?,
                fifth as PurchasesHelper?,
                sixth as SessionManager?,
                composer,
                updateChangedFlags(changed or 1)
            )

            1 -> {
                // Only sixth may be null, and a null in any other slot throws at its cast.
                AppNavHost(
                    first as NavigationState,
                    second as StartDestination,
                    third as NavHostController,
                    fourth as NavigationSource,
                    fifth as EventCallback,
                    sixth as (() -> Unit)?,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }

            2 -> {
                // Fourth is passed uncast, and the generic casts on third and fifth check only for
                // List and function, not their type arguments.
                ItemPicker(
                    first as Modifier?,
                    second as String,
                    third as List<Any?>,
                    fourth,
                    fifth as (Any?) -> Unit,
                    sixth as ItemContent,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }

            else -> {
                // All six casts are to non-null types, so every captured value must be present.
                UserProfileScreen(
                    first as UserProfileState,
                    second as EventCallback,
                    third as () -> Unit,
                    fourth as () -> Unit,
                    fifth as () -> Unit,
                    sixth as () -> Unit,
                    composer,
                    updateChangedFlags(changed or 1)
                )
            }
        }
    }
}
