package com.velratix.metronaut.core.navigation

import kotlinx.serialization.Serializable

/**
 * Serializable navigation route for the onboarding host; its steps are app.onboarding2's
 * OnboardingNavRoute.
 */
@Serializable
object OnboardingNavRoute : NavRoute
