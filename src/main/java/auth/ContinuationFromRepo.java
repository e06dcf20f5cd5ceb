/*
 * Holds the state for resuming AuthClient.deleteAccount. invokeSuspend saves the result, sets the
 * sign bit of label and calls deleteAccount again with null and this object.
 */
package auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationFromRepo extends ContinuationImpl {
    public final AuthClient repo;
    public int label;
    public Object result;

    public ContinuationFromRepo(AuthClient authClient, Continuation continuation) {
        super(continuation);
        this.repo = authClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repo.deleteAccount(null, this);
    }
}
