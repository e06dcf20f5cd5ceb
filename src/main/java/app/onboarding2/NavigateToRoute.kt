package app.onboarding2

/** Navigate to the provided route. */
data class NavigateTo(val route: OnboardingStep) : OnboardingEvent
