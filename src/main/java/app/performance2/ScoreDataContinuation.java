package app.performance2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import app.performance.AutomaticAdaptationData;
import app.performance.PieceInfo;
import java.util.ArrayList;

// Suspension state of PerformanceViewModel.serializeScoreInfo.
public final class ScoreDataContinuation extends ContinuationImpl {

    public AutomaticAdaptationData session;
    public PieceInfo scoreData;
    public Object result;
    public int label;
    public PerformanceViewModel model;
    public ArrayList items;
    public final PerformanceViewModel viewModel;

    public ScoreDataContinuation(PerformanceViewModel performanceViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = performanceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so serializeScoreInfo continues from the fields saved here
        // instead of starting a new call.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.serializeScoreInfo(this);
    }
}
