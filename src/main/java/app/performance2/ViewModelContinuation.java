/*
 * Saves loadPiece's versions, saved Parcelable state, result and label across suspensions so each
 * resume can carry on where the call stopped.
 */
package app.performance2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import android.os.Parcelable;
import app.catalog.PerformanceVersions;

// Suspension state of PerformanceViewModel.loadPiece.
public final class ViewModelContinuation extends ContinuationImpl {

    public PerformanceVersions settings;
    public Object result;
    public int label;
    public PerformanceViewModel model;
    public Parcelable savedState;
    public final PerformanceViewModel viewModel;

    public ViewModelContinuation(PerformanceViewModel performanceViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = performanceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        // With the sign bit set, loadPiece takes its state from this object rather than from the
        // null argument.
        return viewModel.loadPiece(null, this);
    }
}
