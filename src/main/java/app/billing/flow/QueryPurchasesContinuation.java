/*
 * invokeSuspend saves the incoming result, sets the sign bit of label and calls
 * SyncHelper.performSyncStep again. It passes null for both other arguments, so this object is the
 * only state carried into the call.
 */
package app.billing.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;
import app.model.sync.SyncStep;
import app.sync2.SyncHelper;

/**
 * Resumption state for SyncHelper.performSyncStep, with owner and client kept on this object.
 */
public final class QueryPurchasesContinuation extends ContinuationImpl {
    public BillingOwner owner;
    public Object result;
    public int label;
    public SyncStep client;

    public QueryPurchasesContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Integer.MIN_VALUE has only the top bit set, so this leaves the low bits of label
        // unchanged.
        this.label |= Integer.MIN_VALUE;
        return SyncHelper.performSyncStep(null, null, this);
    }
}
