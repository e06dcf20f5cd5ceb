package app.ui.screens

import app.screen.ScreenCallback
import org.koin.core.parameter.ParametersDefinition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.compose.rememberNavController
import app.navigation.NavigationSource
import app.onboarding2.BackNavigation
import app.onboarding2.BackPressEvent
import app.onboarding2.NavigateBack
import app.onboarding2.OnboardingStep
import app.onboarding2.OnboardingViewModel
import app.onboarding2.ProfileScreen
import app.onboarding2.onEvent
import org.koin.compose.viewmodel.koinViewModel

/**
 * One of the Account tab's user sections (instrument, level, genre): the onboarding's step, run by
 * its view model from the account screen, which saves the choice and then ends the section.
 */
@Composable
fun UserSectionContent(
    step: OnboardingStep,
    onDone: () -> Unit,
    viewModel: OnboardingViewModel = koinViewModel(parameters = ScreenCallback(4, NavigationSource.ACCOUNT_SCREEN) as ParametersDefinition),
) {
    val navigator = rememberNavController()
    val state by viewModel.state.collectAsState()
    LaunchedEffect(viewModel) {
        viewModel.events.collect { if (it == BackPressEvent.OnboardingDone || it == BackNavigation) onDone() }
    }
    ProfileScreen(state, LocalContext.current, navigator, step, { if (it == NavigateBack) onDone() else viewModel.onEvent(it) }, viewModel, onDone)
}
