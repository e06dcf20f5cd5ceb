package app.performance2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspension state of PerformanceViewModel.preparePerformance.
public final class ModelContinuation extends ContinuationImpl {

    public int label;
    public PerformanceViewModel model;
    public Object result;
    public final PerformanceViewModel viewModel;

    public ModelContinuation(PerformanceViewModel performanceViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = performanceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so preparePerformance continues from the state saved here.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.preparePerformance(this);
    }
}
