/*
 * Marker type for destinations, plus a route name derived from the class.
 */
package com.velratix.metronaut.core.navigation

interface NavRoute
/**
 * Nested types include the outer name, e.g.
 * "com.velratix.metronaut.core.navigation.PracticeNavRoute.Overview"; this is null for anonymous
 * or local classes.
 */
val NavRoute.route get() = this::class.qualifiedName
