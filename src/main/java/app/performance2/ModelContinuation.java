package app.performance2;

// Suspension state of PerformanceViewModel.initializeSession.
public final class ModelContinuation extends Sb.c_2 {

    public int label;
    public PerformanceViewModel model;
    public Object result;
    public final PerformanceViewModel viewModel;

    public ModelContinuation(PerformanceViewModel performanceViewModel, Qb.c_2 continuation) {
        super(continuation);
        this.viewModel = performanceViewModel;
    }

    @Override
    public final Object h(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so initializeSession continues from the state saved here.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.initializeSession(this);
    }
}
