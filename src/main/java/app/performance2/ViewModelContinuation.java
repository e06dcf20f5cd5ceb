package app.performance2;

import android.os.Parcelable;
import app.catalog.PerformanceVersions;

// Suspension state of PerformanceViewModel.loadPiece.
public final class ViewModelContinuation extends Sb.c_2 {

    public PerformanceVersions settings;
    public Object result;
    public int label;
    public PerformanceViewModel model;
    public Parcelable savedState;
    public final PerformanceViewModel viewModel;

    public ViewModelContinuation(PerformanceViewModel performanceViewModel, Qb.c_2 continuation) {
        super(continuation);
        this.viewModel = performanceViewModel;
    }

    @Override
    public final Object h(Object obj) throws Exception {
        this.result = obj;
        // The sign bit marks a resume; loadPiece gets null for its middle argument and relies on
        // the fields saved here.
        this.label |= Integer.MIN_VALUE;
        return PerformanceViewModel.loadPiece(viewModel, null, this);
    }
}
