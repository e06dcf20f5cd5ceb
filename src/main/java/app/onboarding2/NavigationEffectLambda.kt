/*
 * Acts on the user's status choice. A teacher goes straight to TeacherHome. Any other status is
 * tracked twice in analytics, saved on the IO dispatcher, and followed by OnboardingFinished or
 * BackNavigation, depending on where onboarding was opened from. It reads the repositories and the
 * event flow from OnboardingViewModel and reports failures through its setError.
 */
package app.onboarding2

import app.analytics.events.UserIsTeacherSelectionEvent
import app.analytics.events.UserStatusSelectionEvent
import app.analytics2.NavigationContext
import app.login.logging.WebViewLogger
import app.model.user.UserStatus
import app.navigation.NavigationSource
import app.ui.focus.OwnerCallbackRef
import kotlinx.coroutines.withContext
import kotlinx.coroutines.CancellationException

internal suspend fun navigationEffectLambda(
    userRole: UserStatus,
    viewModel: OnboardingViewModel,
) {
    try {
        // The teacher path tracks no analytics and saves no status.
        if (userRole == UserStatus.TEACHER) {
            viewModel.emitEvent(TeacherHome)
            return
        }
        viewModel.let { vm ->
            vm.analyticsRepository.track(
                UserIsTeacherSelectionEvent(
                    scenario = vm.navigationContext.scenario,
                    isTeacher = false,
                )
            )
            // The scenario for this event comes from NavigationContext.account, not from the view
            // model's own navigationContext used just above.
            vm.analyticsRepository.track(
                UserStatusSelectionEvent(
                    status = userRole,
                    scenario = NavigationContext.account.scenario,
                )
            )
            // The save must succeed before any navigation event goes out; if it throws, the catch
            // below runs instead and no navigation happens.
            withContext(vm.ioDispatcher) {
                vm.userRepository.saveAndSyncUserStatus(userStatus = userRole)
            }
            // From the tutorial, onboarding finishes through a NavigateTo wrapper. Otherwise
            // BackNavigation is emitted directly, unwrapped.
            if (vm.navigationSource == NavigationSource.TUTORIAL) {
                vm.emitEvent(OnboardingFinished)
                return
            }
            vm.eventChannel.emit(BackNavigation)
        }
    } catch (error: Throwable) {
        // Cancellation is rethrown so that the cancelled coroutine stops rather than reporting an
        // error.
        if (error is CancellationException) throw error
        // Any failure from tracking, saving or emitting but cancellation is logged and surfaced as a
        // UI error.
        WebViewLogger.logError(null, error)
        // Only a retry action is supplied here, unlike the sync failure in the view model, which
        // also passes a back action.
        viewModel.setError(
            toUiError(error = error, retry = OwnerCallbackRef(14, viewModel))
        )
    }
}
