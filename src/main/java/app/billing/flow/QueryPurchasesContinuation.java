package app.billing.flow;

import coroutinebase.ContinuationBase;
import app.coroutines.Continuation;
import app.model.sync.BillingClient;
import app.sync2.SyncHelper;

/**
 * Resumption state for SyncHelper.applySyncSteps, with owner and client kept on this object.
 */
public final class QueryPurchasesContinuation extends ContinuationBase {
    public BillingOwner owner;
    public Object result;
    public int label;
    public BillingClient client;

    public QueryPurchasesContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resumption, which is why both arguments are null.
        this.label |= Integer.MIN_VALUE;
        return SyncHelper.applySyncSteps(null, null, this);
    }
}
