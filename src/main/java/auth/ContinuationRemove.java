/*
 * Holds the state for resuming AuthClient.fetchDeepLink. invokeSuspend saves the result, sets the
 * sign bit of label and calls fetchDeepLink again with null and this object.
 */
package auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationRemove extends ContinuationImpl {
    public final AuthClient repo;
    public int label;
    public Object result;

    public ContinuationRemove(AuthClient authClient, Continuation continuation) {
        super(continuation);
        this.repo = authClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repo.fetchDeepLink(null, this);
    }
}
