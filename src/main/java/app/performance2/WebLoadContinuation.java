package app.performance2;

import android.webkit.WebView;

// Suspension state of PerformanceViewModel.loadPage.
public final class WebLoadContinuation extends Sb.c_2 {

    public String url;
    public String title;
    public Object result;
    public int label;
    public PerformanceViewModel model;
    public WebView webView;
    public final PerformanceViewModel viewModel;

    public WebLoadContinuation(PerformanceViewModel performanceViewModel, Qb.c_2 continuation) {
        super(continuation);
        this.viewModel = performanceViewModel;
    }

    @Override
    public final Object h(Object obj) {
        this.result = obj;
        // The sign bit marks a resume; loadPage gets null for both arguments and relies on the
        // state saved here.
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.loadPage(null, null, this);
    }
}
