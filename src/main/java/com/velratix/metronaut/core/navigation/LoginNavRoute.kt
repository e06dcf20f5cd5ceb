/*
 * Pairs a serializable parent route object with a nested Login destination route.
 */
package com.velratix.metronaut.core.navigation

import kotlinx.serialization.Serializable

@Serializable
object LoginNavRoute: NavRoute {
    @Serializable
    object Login: NavRoute
}
