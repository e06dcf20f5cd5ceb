/*
 * Serializable onboarding route to the login step; the explicit serial name keeps its encoded form
 * independent of this Kotlin class name.
 */
package app.onboarding2

import app.login.LoginKind
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.velratix.metronaut.onboarding.preferences.OnboardingNavRoute.Login")
internal data class LoginRoute(val kind: LoginKind) :
    OnboardingNavRoute, OnboardingStep {
    override fun toString(): String = "Login(kind=$kind)"
}
