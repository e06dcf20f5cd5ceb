/*
 * Declares the account section's routes as serializable singletons nested in AccountNavRoute.
 * Every nested route except Overview also implements AccountChildRoute.
 */
package com.velratix.metronaut.core.navigation

import kotlinx.serialization.Serializable

/**
 * Serializable navigation route for the Account feature.
 */
@Serializable
data object AccountNavRoute : NavRoute {

  /**
   * Only a NavRoute, so checks for AccountChildRoute leave it out.
   */
  @Serializable
  data object Overview : NavRoute

  @Serializable
  data object Profile : AccountChildRoute

  @Serializable
  data object Settings : AccountChildRoute

  @Serializable
  data object UserGenre : AccountChildRoute

  @Serializable
  data object UserInstrument : AccountChildRoute

  @Serializable
  data object UserLevel : AccountChildRoute

  @Serializable
  data object TeacherStudents : AccountChildRoute

  @Serializable
  data object UserStatus : AccountChildRoute

}
