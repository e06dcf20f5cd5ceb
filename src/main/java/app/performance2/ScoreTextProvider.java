package app.performance2;

import android.webkit.JavascriptInterface;

import org.jetbrains.annotations.NotNull;

/**
 * Interface for exposing localized strings to the JavaScript engine embedded in the WebView.
 */
public interface ScoreTextProvider {

    /** Returns the text describing the preview extract percentage. */
    @JavascriptInterface
    @NotNull
    String getPreviewExtractPercentText(float seconds);

    /** Returns the label of the select-version button. */
    @JavascriptInterface
    @NotNull
    String getSelectVersionButtonLabel();
}
