/*
 * Holds the state for resuming AuthClient.getCountryCode. invokeSuspend saves the result, sets the
 * sign bit of label and calls getCountryCode again with this object as its only argument.
 */
package auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationStoreOne extends ContinuationImpl {
    public final AuthClient repo;
    public int label;
    public Object result;

    public ContinuationStoreOne(AuthClient authClient, Continuation continuation) {
        super(continuation);
        this.repo = authClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repo.getCountryCode(this);
    }
}
