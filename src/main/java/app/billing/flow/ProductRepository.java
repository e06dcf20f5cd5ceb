/*
 * Storage contract for product lists: synchronous getAll, save and clear, two P-typed views, and
 * suspending load and store that each take a continuation.
 */
package app.billing.flow;

import java.util.ArrayList;
import java.util.List;

import app.coroutines.Continuation;
import kotlin.collections.P;

public interface ProductRepository {
    void clear();

    List getAll();
    P getActive();
    P getArchived();
    Object load(Continuation continuation);

    void save(List list);

    Object store(ArrayList arrayList, Continuation continuation);
}
