/*
 * Holds one stats record, which PerfStatsSerializer encodes and decodes; syncable is its only
 * reassignable property.
 */
package app.model

import app.model.sync.RoomSyncable
import app.model.sync.Syncable
import kotlinx.serialization.Serializable

@Serializable(with = PerfStatsSerializer::class)
data class PerfStats(
    val id: String,
    val points: Int,
    val pieceId: Int?,
    val workoutId: Int?,
    val workoutStepId: Int?,
    val accompanimentId: Int?,
    val instrumentId: Int?,
    val date: String?,
    val duration: Int,
    val platform: String?,
    override var syncable: RoomSyncable?,
) : Syncable {
    /**
     * Reports id as the sync identity that Syncable requires.
     */
    override val syncId get() = id
}
