package com.velratix.metronaut.core.navigation

/** Routes of the screens that belong to the account section. */
sealed interface AccountChildRoute : NavRoute
