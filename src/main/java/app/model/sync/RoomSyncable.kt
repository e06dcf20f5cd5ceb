package app.model.sync

import kotlinx.serialization.Serializable

/**
 * Represents a syncable row entity that is synchronized between the local Room database and the remote server
 *
 * Fields:
 * - needCreate: true if the row is locally created and not yet present on the server
 * - needUpdate: true if the row has local modifications pending upload to the server
 * - needDelete: true if the row is locally marked as deleted and its deletion is pending on the server
 * - dateLastServerUpdate: date of the latest update known by the server for this row
 */
@Serializable
data class RoomSyncable(
    var needCreate: Boolean = false,
    var needUpdate: Boolean = false,
    var needDelete: Boolean = false,
    var dateLastServerUpdate: Double? = null,
)
