package app.onboarding2

import app.login.LoginMode

suspend fun OnboardingViewModel.navigateToSignIn() {
    // Always opens the login route in sign-in mode.
    sendEvent(LoginRoute(LoginMode.SignIn))
}
