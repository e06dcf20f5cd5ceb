/*
 * Pairs a serializable parent route object with a nested Overview destination route.
 */
package com.velratix.metronaut.core.navigation

import kotlinx.serialization.Serializable

@Serializable
object PracticeNavRoute : NavRoute {
    @Serializable
    object Overview : NavRoute
}
