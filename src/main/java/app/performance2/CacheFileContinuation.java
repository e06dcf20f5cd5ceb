package app.performance2;

import java.io.File;

// Suspension state of PerformanceViewModel.loadAudio.
public final class CacheFileContinuation extends Sb.c_2 {

    public File cacheFile;
    public Object result;
    public int label;
    public PerformanceViewModel model;
    public File tempFile;
    public final PerformanceViewModel viewModel;

    public CacheFileContinuation(PerformanceViewModel performanceViewModel, Qb.c_2 continuation) {
        super(continuation);
        this.viewModel = performanceViewModel;
    }

    @Override
    public final Object h(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so loadAudio continues from the state saved in this object
        // rather than starting over.
        this.label |= Integer.MIN_VALUE;
        return PerformanceViewModel.loadAudio(viewModel, this);
    }
}
