package app.onboarding2

import androidx.lifecycle.viewModelScope
import app.model.user.LogLevel
import app.model.user.UserStatus
import app.navigation.route.UserInstrumentRoute
import app.navigation.route.UserLevelRoute
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** A destination of the onboarding host; the view model sends the next one as NavigateTo. */
interface OnboardingStep

/** The host's first step (no back button there) is the instrument, whose route is tracked. */
typealias RootRoute = UserInstrumentRoute
typealias TrackedRoute = UserInstrumentRoute
/** The step that the onboarding opens on. */
typealias InitialEvent = RootRoute

/** Status chosen in the onboarding: it ends and home opens; a teacher's is saved on the way (selectTeacherStatus). */
data object OnboardingFinished : OnboardingStep
data object TeacherHome : OnboardingStep

/** A teacher holding the premium intro offer: its introduction (from the account). */
data object PremiumIntro : OnboardingStep

/** Teacher status saved from the account: the level step follows. */
val UserLevelEvent = NavigateTo(UserLevelRoute)

/** What the onboarding's screens send (the host calls it OnboardingEvent). */
interface ScreenAction
typealias OnboardingEvent = ScreenAction
typealias RouteVisibilityChanged = OnNavigationRouteChanged
typealias InstrumentPanelState = OnboardingUiState

data object NavigateBack : ScreenAction
data class SelectUserLevel(val level: LogLevel) : ScreenAction

/** The steps opened alone (from the account) are done. */
enum class BackPressEvent { OnboardingDone }

/** Leave the steps, back to where they were opened. */
data object BackNavigation

/** The event that screenEventLambda sends as it is; no step and no host handles it (nothing calls screenEventLambda). */
data object ScreenEvent

/** The screens' actions, each to the step logic that handles it. */
fun OnboardingViewModel.onEvent(event: OnboardingEvent) {
    viewModelScope.launch {
        when (event) {
            is OnInstrumentFamilyClick -> uiState.update { it.copy(instrumentFamilyBackgroundColor = event.backgroundColor) }
            is SelectUserInstrument -> startOnboarding(event.instrumentId)
            is SelectUserLevel -> setLogLevel(event.level)
            is SelectUserGenre -> loginFlow(event.userGenre)
            is SelectUserStatus -> navigationEffectLambda(event.userStatus, this@onEvent)
            is OnNavigationRouteChanged -> uiState.update { it.copy(isUserInstrumentRoute = event.isUserInstrumentRoute) }
        }
    }
}

fun OnboardingViewModel.dismissError() = uiState.update { it.copy(error = null) }

/** Runs beside the first sync: whether the stored user is signed in, and the status it has, each time the user changes. */
internal suspend fun startupLambda(viewModel: OnboardingViewModel) {
    withContext(viewModel.ioDispatcher) { viewModel.collectUserFlow() }
}
