/*
 * Continuation frame for a suspending load call on AccompanimentKindCompanion. Its fields keep
 * that call's values across a suspension, and resuming re-enters load with this same frame so the
 * call can continue.
 */
package app.compose;

import app.continuation.ContinuationBase;
import app.coroutines.Continuation;
import app.scope.RecomposeScope;

public final class ComposeSuspendContinuation extends ContinuationBase
{
    public Object result;
    public Object value;
    public AccompanimentKindCompanion instance;
    /**
     * Resume state of the frame; invokeSuspend sets its top bit, so a label of 2 becomes 2 |
     * 0x80000000, a negative int.
     */
    public int label;
    public final AccompanimentKindCompanion lambda;
    public KeyValueCache key;
    public String name;
    public RecomposeScope scope;

    public ComposeSuspendContinuation(AccompanimentKindCompanion creator, Continuation continuation) {
        super(continuation);
        this.lambda = creator;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // sign bit marks the continuation as resumed
        this.label = this.label | Integer.MIN_VALUE;
        // Re-enters load with this frame as its continuation and null for the other three
        // arguments.
        return this.lambda.load(null, null, null, this);
    }
}
