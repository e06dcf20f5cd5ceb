package app.performance2;

import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import app.error.HttpErrorInfo;
import app.login.logging.WebViewLogger;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.MutableStateFlow;

/**
 * WebView client that marks the view model's state as ready when the page finishes
 * and reports loading errors through the event callback.
 */
public final class ScoreWebViewClient extends WebViewClient {

    public final ScoreJsBridge bridge;
    /**
     * Invoked on every reported error without a null check, so it must be non-null.
     */
    public final Function1 onError;

    public ScoreWebViewClient(ScoreJsBridge bridge, Function1 onError) {
        this.bridge = bridge;
        this.onError = onError;
    }

    @Override
    public final void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        WebViewLogger.logVerbose("WebView: onPageFinished");

        // Atomically flag the UI state as ready
        if (bridge != null) {
            // The bridge must be a PerformanceViewModel; any other ScoreJsBridge throws
            // ClassCastException here. A null bridge skips the update.
            PerformanceViewModel viewModel = (PerformanceViewModel) bridge;
            WebViewLogger.logVerbose("onWebViewReady");
            MutableStateFlow<PerformanceUiState> signal;
            PerformanceUiState value;
            // Each retry rebuilds the copy from a fresh read, and the loop ends only when
            // compareAndSet returns true.
            do {
                signal = viewModel.get_uiState();
            } while (!signal.compareAndSet(value = signal.getValue(), value.webViewReady()));
        }
    }

    @Override
    public final void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);

        // Both error callbacks emit the same OnError(WebViewError) shape; only the wrapped failure
        // type tells a load error from an HTTP error.
        HttpErrorInfo err = new HttpErrorInfo(error, request);
        WebViewLogger.logError("WebView: received error: " + err, err);

        WebViewError webViewError = new WebViewError(err);
        OnError onError = new OnError(webViewError);
        this.onError.invoke(onError);
    }

    @Override
    public final void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {
        // Android calls this for responses with status 400 or above, for subresources as well as
        // the main page.
        super.onReceivedHttpError(view, request, errorResponse);
        HttpErrorInfo err = new HttpErrorInfo(errorResponse, request);
        WebViewLogger.logError("WebView: received error: " + err, err);

        WebViewError webViewError = new WebViewError(err);
        OnError onError = new OnError(webViewError);
        this.onError.invoke(onError);
    }
}
