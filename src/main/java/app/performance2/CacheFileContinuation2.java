/*
 * Keeps the cache file, temp file, result and label of preparePerformance across suspensions, and
 * each resume hands this object back to preparePerformance.
 */
package app.performance2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.File;

// Suspension state of PerformanceViewModel.preparePerformance.
public final class CacheFileContinuation2 extends ContinuationImpl {

    public File cacheFile;
    public Object result;
    public int label;
    public PerformanceViewModel model;
    public File tempFile;
    public final PerformanceViewModel viewModel;

    public CacheFileContinuation2(PerformanceViewModel performanceViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = performanceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells preparePerformance to resume from the stored label rather than start
        // a new call.
        this.label |= Integer.MIN_VALUE;
        return viewModel.preparePerformance(this);
    }
}
