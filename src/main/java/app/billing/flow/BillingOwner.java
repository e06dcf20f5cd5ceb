/*
 * Contract for a billing participant: readiness and sync checks, a name, a suspending fetch, and
 * the SyncRepository whose local state ConnectionStartFlow loads.
 */
package app.billing.flow;

import app.model.sync.Syncable;
import app.sync.SyncRepository;
import kotlin.coroutines.Continuation;

public interface BillingOwner {

    boolean isReady();

    Object fetchData(Continuation continuation);

    SyncRepository<Syncable> getState();

    String getName2();

    boolean canSync();
}
