/*
 * Groups serializable widget destinations: one parameterless route and three routes each carrying
 * an integer id.
 */
package com.velratix.metronaut.core.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

object WidgetsNavRoute {
    @Serializable
    data object RecentlyPlayed : NavRoute

    @Serializable
    data class Recommendation(val pieceId: Int) : NavRoute

    /**
     * Only Collection is also Parcelable, with the implementation generated by Parcelize from id.
     */
    @Serializable
    @Parcelize
    data class Collection(
        val id: Int
    ) : NavRoute, Parcelable

    @Serializable
    data class Composer(val composerId: Int) : NavRoute
}
