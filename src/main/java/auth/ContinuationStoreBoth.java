/*
 * Holds the state for resuming AuthClient.exchangeAppleCode. invokeSuspend saves the result, sets
 * the sign bit of label and calls exchangeAppleCode again with three nulls and this object.
 */
package auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationStoreBoth extends ContinuationImpl {
    public final AuthClient repo;
    public int label;
    public Object result;

    public ContinuationStoreBoth(AuthClient authClient, Continuation continuation) {
        super(continuation);
        this.repo = authClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repo.exchangeAppleCode(null, null, null, this);
    }
}
