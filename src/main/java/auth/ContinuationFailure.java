/*
 * Holds the state for resuming AuthClient.fetchAuthToken. invokeSuspend saves the result, sets the
 * sign bit of label and calls fetchAuthToken again with two nulls and this object. The error field
 * can keep an Exception here.
 */
package auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

public final class ContinuationFailure extends ContinuationImpl {
    public final AuthClient repo;
    public int label;
    public Exception error;
    public Object result;

    public ContinuationFailure(AuthClient authClient, Continuation continuation) {
        super(continuation);
        this.repo = authClient;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.repo.fetchAuthToken(null, null, this);
    }
}
