package app.onboarding2

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The onboarding host's steps, each a destination of its nav graph (LoginRoute is the last). */
@Serializable
sealed interface OnboardingNavRoute

/** The name that the onboarding start and its effect give the step routes. */
typealias SettingsScreen = OnboardingNavRoute

@Serializable
@SerialName("com.velratix.metronaut.onboarding.preferences.OnboardingNavRoute.Splash")
data object SplashRoute : OnboardingNavRoute

@Serializable
@SerialName("com.velratix.metronaut.onboarding.preferences.OnboardingNavRoute.Intro")
data object IntroRoute : OnboardingNavRoute

@Serializable
@SerialName("com.velratix.metronaut.onboarding.preferences.OnboardingNavRoute.Welcome")
data object WelcomeRoute : OnboardingNavRoute

@Serializable
@SerialName("com.velratix.metronaut.onboarding.preferences.OnboardingNavRoute.LoginInfo")
data object LoginInfoRoute : OnboardingNavRoute

@Serializable
@SerialName("com.velratix.metronaut.onboarding.preferences.OnboardingNavRoute.Setup")
data object SetupRoute : OnboardingNavRoute

@Serializable
@SerialName("com.velratix.metronaut.onboarding.preferences.OnboardingNavRoute.Subscription")
data object UserSubscriptionCompanion : OnboardingNavRoute

@Serializable
@SerialName("com.velratix.metronaut.onboarding.preferences.OnboardingNavRoute.Profile")
data object ProfileRoute : OnboardingNavRoute
