package app.sync

/** A kind of synced data kept in the database: what the sync reads, clears, stores and sends. */
interface SyncRepository<T> {
    fun createDefaultEntities(): List<T>
    fun clear()
    fun insert(entities: List<T>)
    fun loadUpdatedEntities(): List<T>
    fun loadDeletedEntities(): List<T>
    suspend fun loadStaticData(): List<T>
    suspend fun saveStaticData(items: ArrayList<T>): List<T>
}
