/*
 * Holds the locals and resume label of loadAudio between suspensions; each resume passes this
 * object back into loadAudio.
 */
package app.performance2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.File;

// Suspension state of PerformanceViewModel.loadAudio.
public final class CacheFileContinuation extends ContinuationImpl {

    public File cacheFile;
    public Object result;
    public int label;
    public PerformanceViewModel model;
    public File tempFile;
    public final PerformanceViewModel viewModel;

    public CacheFileContinuation(PerformanceViewModel performanceViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = performanceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit marks this call as a resume, so loadAudio continues from label
        // instead of starting again.
        this.label |= Integer.MIN_VALUE;
        return viewModel.loadAudio(this);
    }
}
