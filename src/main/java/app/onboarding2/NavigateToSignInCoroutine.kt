/*
 * Emits a login route event that opens sign-in mode.
 */
package app.onboarding2

import app.login.LoginKind as LoginMode

suspend fun OnboardingViewModel.navigateToSignIn() {
    emitEvent(LoginRoute(LoginMode.SignIn))
}
