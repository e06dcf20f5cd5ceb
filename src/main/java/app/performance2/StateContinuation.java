package app.performance2;

// Suspension state of PerformanceViewModel.updateState.
public final class StateContinuation extends Sb.c_2 {

    public int label;
    public Object result;
    public final PerformanceViewModel viewModel;

    public StateContinuation(PerformanceViewModel performanceViewModel, Qb.c_2 continuation) {
        super(continuation);
        this.viewModel = performanceViewModel;
    }

    @Override
    public final Object h(Object obj) {
        this.result = obj;
        // The sign bit marks a resume; updateState receives 0 and relies on the state saved here.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.updateState(0, this);
    }
}
