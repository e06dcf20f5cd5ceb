package app.model.sync

/** A row that the sync keeps in step with the server through its [syncable] flags; [syncId] matches it with the server's copy. */
interface Syncable {
    var syncable: RoomSyncable?
    val syncId: String
}
