package app.home;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Resumes createShareChooser on loader.
 */
public final class CacheLoadContinuation extends ContinuationImpl {

    // ===== Instance Fields =====

    public int label; // state machine label
    public final TeacherShareLinkHelper loader; // instance whose suspend function is resumed
    public TeacherShareLinkHelper owner;
    public Object result; // last result passed to invokeSuspend

    // ===== Constructor =====

    public CacheLoadContinuation(TeacherShareLinkHelper loader, Continuation completion) {
        super(completion); // pass the completion to the base class
        this.loader = loader;
    }

    // ===== Methods =====

    @Override
    public final Object invokeSuspend(Object result) {

        this.result = result;
        // The sign bit of label marks this as a resumption of createShareChooser with this
        // continuation, not a fresh call.
        this.label |= Integer.MIN_VALUE;

        return loader.createShareChooser(this);

    }
}
