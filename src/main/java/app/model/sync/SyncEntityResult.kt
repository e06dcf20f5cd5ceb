package app.model.sync

/**
 * Result of synchronization attempt for an entity in a table
 */
data class SyncEntityResult(
    val entity: Any?,
    val error: Throwable?
)
