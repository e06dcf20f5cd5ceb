/*
 * Holds the state for resuming SyncHelper.syncAll. invokeSuspend records the incoming result, sets
 * the sign bit of label and calls syncAll again with two null arguments and this object.
 */
package app.billing.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.sync2.SyncHelper;

public final class QueryProductsContinuation extends ContinuationImpl {
    public int label;
    public Object result;

    public BillingOwner owner;

    public Object value;

    public QueryProductsContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // OR-ing with Integer.MIN_VALUE sets only the top bit, so the lower bits of label keep
        // their value.
        this.label |= Integer.MIN_VALUE;
        return SyncHelper.syncAll(null, null, this);
    }
}
