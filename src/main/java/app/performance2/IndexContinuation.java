package app.performance2;

// Suspension state of PerformanceViewModel.selectVersion.
public final class IndexContinuation extends Sb.c_2 {

    public int index;
    public Object result;
    public int label;
    public Object value;
    public Integer versionId;
    public final PerformanceViewModel viewModel;

    public IndexContinuation(PerformanceViewModel performanceViewModel, Qb.c_2 continuation) {
        super(continuation);
        this.viewModel = performanceViewModel;
    }

    @Override
    public final Object h(Object obj) {
        this.result = obj;
        // The sign bit marks a resume; selectVersion receives 0 as its int argument and relies on
        // the fields saved here.
        this.label |= Integer.MIN_VALUE;
        return PerformanceViewModel.selectVersion(this.viewModel, 0, this);
    }
}
