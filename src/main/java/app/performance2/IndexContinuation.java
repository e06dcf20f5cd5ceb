/*
 * Saves selectVersion's index, version id, pending value and label between suspensions so the call
 * can resume where it stopped.
 */
package app.performance2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of PerformanceViewModel.selectVersion.
public final class IndexContinuation extends ContinuationImpl {

    public int index;
    public Object result;
    public int label;
    public Object value;
    public Integer versionId;
    public final PerformanceViewModel viewModel;

    public IndexContinuation(PerformanceViewModel performanceViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = performanceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // With the sign bit set, selectVersion continues from the state saved here, not from the 0
        // passed.
        return this.viewModel.selectVersion(0, this);
    }
}
