package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.model.request.WidgetsRequestParams;

/**
 * Resumes requestWidgets on delegate.
 */
public final class SuspendInvokeContinuation extends ContinuationImpl {

    // ===== Instance Fields =====

    public int label; // state machine label
    public final StudentListSource delegate; // instance whose suspend function is resumed

    public StudentListSource owner;
    public Object result; // last result passed to invokeSuspend
    public WidgetsRequestParams value;

    // ===== Constructor =====

    public SuspendInvokeContinuation(StudentListSource delegate, Continuation completion) {
        super(completion); // pass the completion to the base class
        this.delegate = delegate;
    }

    // ===== Methods =====

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit marks a resumption, so requestWidgets re-enters with this continuation
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;

        return this.delegate.requestWidgets(null, this);

    }
}
