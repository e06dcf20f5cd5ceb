package com.velratix.metronaut.core.navigation

import kotlinx.serialization.Serializable

/**
 * Serializable navigation route for the Discover feature.
 */
@Serializable
object DiscoverNavRoute : NavRoute {

  /**
   * As a plain object, not a data object, its toString shows the class name and a hash.
   */
  @Serializable
  object Overview : NavRoute

}
