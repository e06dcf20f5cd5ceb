/*
 * Serializable Home route carrying an onboarding flag, with nested serializable objects for the
 * destinations grouped under it; each has its own qualified-name route.
 */
package com.velratix.metronaut.core.navigation

import kotlinx.serialization.Serializable

@Serializable
data class HomeNavRoute(
    val fromOnboarding: Boolean
) : NavRoute {
    @Serializable
    object Overview : NavRoute

    @Serializable
    object Practice : NavRoute

    @Serializable
    object Search : NavRoute

    /**
     * Unlike the plain objects, a data object gets a generated toString, equals and hashCode.
     */
    @Serializable
    data object Account : NavRoute
    
    @Serializable
    object MyMusic : NavRoute
    
    @Serializable
    object Discover : NavRoute
}
