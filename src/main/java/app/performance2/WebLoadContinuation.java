package app.performance2;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import android.webkit.WebView;

// Suspension state of PerformanceViewModel.loadPerformanceData.
public final class WebLoadContinuation extends ContinuationImpl {

    public String url;
    public String title;
    public Object result;
    public int label;
    public PerformanceViewModel model;
    public WebView webView;
    public final PerformanceViewModel viewModel;

    public WebLoadContinuation(PerformanceViewModel performanceViewModel, Continuation continuation) {
        super(continuation);
        this.viewModel = performanceViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume; loadPerformanceData gets null for both arguments and relies on the
        // state saved here.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadPerformanceData(null, null, this);
    }
}
