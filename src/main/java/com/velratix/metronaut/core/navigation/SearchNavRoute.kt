/*
 * Declares a serializable search route holding a nested serializable Overview route.
 */
package com.velratix.metronaut.core.navigation

import kotlinx.serialization.Serializable

@Serializable
object SearchNavRoute : NavRoute {
    @Serializable
    object Overview: NavRoute
}
