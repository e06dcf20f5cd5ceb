/*
 * Route to a piece's performance that is both Parcelable and serializable; the accompaniment id is
 * optional and defaults to null.
 */
package com.velratix.metronaut.core.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PerformanceNavRoute(
    val pieceId: Int,
    val accompanimentId: Int? = null
) : NavRoute, Parcelable
