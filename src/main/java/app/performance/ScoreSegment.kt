/*
 * Segment of a score with a start position, optional end and audio positions, and an integer
 * percent.
 */
package app.performance

import kotlinx.serialization.Serializable

@Serializable
data class ScoreSegment(
    public val startPos: Float,
    public val startAudioPosition: Float?,
    public val endPos: Float?,
    public val endAudioPosition: Float?,
    public val percent: Int,
) {
    public companion object
}
