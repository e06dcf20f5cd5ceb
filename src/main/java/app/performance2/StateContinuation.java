package app.performance2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of PerformanceViewModel.applyVersionSwitch.
public final class StateContinuation extends ContinuationImpl {

    public int label;
    public Object result;
    public final PerformanceViewModel viewModel;

    public StateContinuation(PerformanceViewModel performanceViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = performanceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume; applyVersionSwitch receives 0 and relies on the state saved here.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.applyVersionSwitch(0, this);
    }
}
