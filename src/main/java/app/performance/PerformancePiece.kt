/*
 * Identifies a piece and an optional accompaniment; it is parcelable and serialized by
 * PerformancePieceSerializer.
 */
package app.performance

import android.os.Parcelable
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable(with = PerformancePieceSerializer::class)
@Parcelize
data class PerformancePiece(
    val pieceId: Int,
    val accompanimentId: Int?) : Parcelable
