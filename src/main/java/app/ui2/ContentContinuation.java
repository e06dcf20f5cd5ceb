package app.ui2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumes the updateCount state machine of delegate.
 */
public final class ContentContinuation extends ContinuationImpl {

    // ===== Instance Fields =====

    public int label; // state machine label
    public final IndexScrollState delegate; // instance whose suspend function is resumed

    public int state;
    public IndexScrollState owner;
    public Object result; // last result passed to invokeSuspend

    // ===== Constructor =====

    public ContentContinuation(IndexScrollState delegate, Continuation completion) {
        super(completion); // pass the completion to the base class
        this.delegate = delegate;
    }

    // ===== Methods =====

    @Override
    public final Object invokeSuspend(Object result) {

        // store the result and mark the label as resumed before re-entering
        this.result = result;
        // The sign bit marks this as a resumption of updateCount with this object, rather than a
        // new call.
        this.label |= Integer.MIN_VALUE;

        return delegate.updateCount(0, this);
    }
}
