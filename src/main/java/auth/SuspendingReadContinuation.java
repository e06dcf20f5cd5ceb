/*
 * invokeSuspend stores the incoming result, sets the top bit of label and calls owner.handle with
 * a null first argument and this object. The factory is thus re-entered with the label, result and
 * error kept here. The error field can keep an Exception between calls, and the lower bits of
 * label are left as they were.
 */
package auth;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import factories.DerivedValueFactory;
import kotlin.coroutines.Continuation;

/**
 * Resumption state for DerivedValueFactory.handle, which is re-entered with this object as its
 * continuation.
 */
public final class SuspendingReadContinuation extends ContinuationImpl {
    public final DerivedValueFactory owner;
    public int label;
    public Object result;
    public Exception error;

    public SuspendingReadContinuation(DerivedValueFactory derivedValueFactory, Continuation continuation) {
        super(continuation);
        this.owner = derivedValueFactory;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.handle(null, this);
    }
}
