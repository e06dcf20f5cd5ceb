/*
 * Collects the view model's one-off events while this composable stays composed, handing each one
 * to an AccountEffectHandler.
 */
package app.account2

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import app.analytics2.NavigationContext
import app.subscription.SubscriptionLauncher
import com.velratix.metronaut.core.navigation.AccountChildRoute

@Composable
fun CollectEffectsCoroutine(
    viewModel: ProfileViewModel,
    onNavigate: (AccountChildRoute) -> Unit,
    handler: SubscriptionLauncher,
    context: Context,
    navigationContext: NavigationContext
) {
    // Keyed on Unit, so collection starts once and is cancelled when the composable leaves
    // composition.
    LaunchedEffect(Unit) {
        viewModel.events.collect(
             AccountEffectHandler(onNavigate, handler, context, navigationContext)
        )
    }


}
