package app.account2

import android.content.Context
import app.analytics2.NavigationContext
import app.subscription.SubscriptionLauncher
import com.velratix.metronaut.core.navigation.AccountChildRoute
import com.velratix.metronaut.core.navigation.AccountNavRoute
import kotlinx.coroutines.flow.FlowCollector

/**
 * As a FlowCollector, this can be passed straight to collect, and events are handled one at a time
 * in the collecting coroutine.
 */
class AccountEffectHandler(
    private val onNavigate: (AccountChildRoute) -> Unit,
    private val handler: SubscriptionLauncher,
    private val context: Context,
    private val navigationContext: NavigationContext,
) : FlowCollector<UiEvent> {

    /**
     * Navigation and activity starts run inside emit, so the next event is taken only after the
     * current one returns.
     */
    override suspend fun emit(value: UiEvent) {
        // Use a when expression for type-safe handling of one-off events
        when (value) {
            // Case for events that just trigger navigation
            ProfileClicked -> onNavigate(AccountNavRoute.Profile)
            SettingsClicked -> onNavigate(AccountNavRoute.Settings)
            TeacherStudentsClicked -> {onNavigate(AccountNavRoute.TeacherStudents)}

            // Case for events that carry data
            is NavigateToSubscription -> {
                // The last argument is always null here.
                handler.launch(value.user, context, navigationContext, null)
            }

            is StartActivityAction -> context.startActivity(value.intent)

        }
    }
}
