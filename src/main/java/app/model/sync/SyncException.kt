package app.model.sync

/**
 * Exception carrying the results of synchronizing multiple entities; its cause is the first
 * error among the results, or a generic exception if none has one.
 */
data class SyncException(val results: List<SyncEntityResult>) : Exception(
    results.firstNotNullOfOrNull { it.error } ?: Exception("SyncEntityException")
)
