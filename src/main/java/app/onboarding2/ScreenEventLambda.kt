/*
 * Emits the ScreenEvent object, unwrapped, on the view model's event flow.
 */
package app.onboarding2

internal suspend fun screenEventLambda(viewModel: OnboardingViewModel) {
    val userStatusError =
        ScreenEvent
    viewModel.eventChannel.emit(userStatusError)
}
