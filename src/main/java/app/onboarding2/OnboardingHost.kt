package app.onboarding2

import app.screen.ScreenCallback
import org.koin.core.parameter.ParametersDefinition
import android.app.Activity
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewModelScope
import androidx.navigation.compose.rememberNavController
import app.navigation.NavigationSource
import app.navigation.route.UserStatusRoute
import app.onboarding3.NavigateBackRef
import app.onboarding3.NavigateToLoginRef
import org.koin.compose.viewmodel.koinViewModel
import kotlinx.coroutines.launch

/**
 * The onboarding: its view model, the steps' host (ProfileScreen) from the first step, and where
 * the view model's events lead: the next step, sign-up, or home once it is done.
 */
@Composable
fun OnboardingHost(
    onFinished: () -> Unit,
    viewModel: OnboardingViewModel = koinViewModel(parameters = ScreenCallback(4, NavigationSource.TUTORIAL) as ParametersDefinition),
) {
    val context = LocalContext.current
    val navigator = rememberNavController()
    val state by viewModel.state.collectAsState()
    val onBack = NavigateBackRef(navigator, context)
    // Signed up: the status step comes next.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == Activity.RESULT_OK) navigator.navigate(UserStatusRoute)
    }
    LaunchedEffect(viewModel) {
        viewModel.events.collect { event ->
            when (val target = (event as? NavigateTo)?.route ?: event) {
                is LoginRoute -> NavigateToLoginRef(context, launcher)(target.kind)
                // A teacher's status and flag are saved there, and then the onboarding ends.
                TeacherHome -> viewModel.viewModelScope.launch { viewModel.selectTeacherStatus() }
                OnboardingFinished, PremiumIntro, BackPressEvent.OnboardingDone -> onFinished()
                BackNavigation -> onBack()
                is OnboardingStep -> navigator.navigate(target)
            }
        }
    }
    ProfileScreen(
        state, context, navigator, RootRoute,
        { if (it == NavigateBack) onBack() else viewModel.onEvent(it) },
        viewModel, onBack,
    )
}
