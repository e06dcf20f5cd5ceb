package app.sync

import app.billing.flow.BillingOwner
import app.model.sync.Syncable

/** One table that the sync engine keeps in step with the server; a GET replaces its rows with the server's. */
class SyncTable(
    private val name: String,
    private val repository: SyncRepository<*>,
    private val canSync: () -> Boolean = { true },
) : BillingOwner {
    override fun isReady() = true

    override suspend fun fetchData(): Any? = repository.loadLocal()

    @Suppress("UNCHECKED_CAST")
    override fun getState() = repository as SyncRepository<Syncable>

    override fun getName2() = name

    override fun canSync() = canSync.invoke()
}
