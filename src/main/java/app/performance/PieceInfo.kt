/*
 * Metadata of a piece. PieceInfoSerializer requires the first seven fields, while previewScoreData
 * and automaticAdaptationData may be absent.
 */
package app.performance

import kotlinx.serialization.Serializable

@Serializable(with = PieceInfoSerializer::class)
data class PieceInfo(
    val title: String,
    val author: String,
    val soloPart: Int?,
    val tuning: Int?,
    val internalTransposition: Int?,
    val version: String,
    val hasOtherVersions: Boolean,
    val previewScoreData: PreviewScoreData?,
    val automaticAdaptationData: AutomaticAdaptationData?)
