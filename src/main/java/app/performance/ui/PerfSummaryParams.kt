/*
 * Holds a performance piece and its duration so they can travel as a Parcelable or be serialized.
 */
package app.performance.ui

import android.os.Parcelable
import app.performance.PerformancePiece
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Parcelize
@Serializable
data class PerfSummaryParams(
  val performancePiece: PerformancePiece,
  val duration: Int
) : Parcelable
