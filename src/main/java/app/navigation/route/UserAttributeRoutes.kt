package app.navigation.route

import app.onboarding2.OnboardingStep
import kotlinx.serialization.Serializable

// The onboarding's steps, in their order there; the account opens each of them alone.

@Serializable
data object UserInstrumentRoute : OnboardingStep

@Serializable
data object UserLevelRoute : OnboardingStep

@Serializable
data object UserGenreRoute : OnboardingStep

@Serializable
data object UserStatusRoute : OnboardingStep
