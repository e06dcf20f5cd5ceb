package app.sync

import app.billing.flow.BillingOwner
import app.model.sync.Syncable

/**
 * One table that the sync engine keeps in step with the server. A GET replaces its rows with the server's, or,
 * where other screens read it meanwhile, writes them over the stored ones ([replaceOnGet] false).
 */
class SyncTable(
    private val name: String,
    private val repository: SyncRepository<*>,
    private val replaceOnGet: Boolean = true,
    private val canSync: () -> Boolean = { true },
) : BillingOwner {
    override fun isReady() = replaceOnGet

    override suspend fun fetchData(): Any? = repository.loadLocal()

    @Suppress("UNCHECKED_CAST")
    override fun getState() = repository as SyncRepository<Syncable>

    override fun getName2() = name

    override fun canSync() = canSync.invoke()
}
