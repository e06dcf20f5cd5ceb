package app.model.sync

/** A row that the sync keeps in step with the server through its [syncable] flags. */
interface Syncable {
    var syncable: RoomSyncable?
}
