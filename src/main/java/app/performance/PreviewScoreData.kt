/*
 * Preview range of a score given by start and end measure and beat, with a percent and an optional
 * measure number.
 */
package app.performance

import kotlinx.serialization.Serializable

@Serializable
data class PreviewScoreData(
    public val startMeasure: Int?,
    public val startBeat: Double?,
    public val endMeasure: Int?,
    public val endBeat: Double?,
    public val percent: Double = 30.0,
    public val measureNumber: Int? = null
) {
    public companion object
}
