package app.performance2;

import app.performance.AutomaticAdaptationData;
import app.performance.PieceInfo;
import java.util.ArrayList;

// Suspension state of PerformanceViewModel.loadScoreData.
public final class ScoreDataContinuation extends Sb.c_2 {

    public AutomaticAdaptationData session;
    public PieceInfo scoreData;
    public Object result;
    public int label;
    public PerformanceViewModel model;
    public ArrayList items;
    public final PerformanceViewModel viewModel;

    public ScoreDataContinuation(PerformanceViewModel performanceViewModel, Qb.c_2 continuation) {
        super(continuation);
        this.viewModel = performanceViewModel;
    }

    @Override
    public final Object h(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so loadScoreData continues from the fields saved here
        // instead of starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadScoreData(this);
    }
}
