/*
 * Redeclares each ScoreEventListener method with @JavascriptInterface, which Android's WebView
 * requires before page JavaScript can call a method on an object added through
 * addJavascriptInterface; getAudioTime returns a value to the page, the others take its
 * notifications.
 */
package app.performance2;

import android.webkit.JavascriptInterface;

import org.jetbrains.annotations.NotNull;

/**
 * Bridge exposing the score event callbacks to JavaScript.
 */
public interface ScoreJsBridge extends ScoreEventListener {

    @Override
    @JavascriptInterface
    float getAudioTime();

    @Override
    @JavascriptInterface
    void onConfigUpdate(@NotNull String config);

    @Override
    @JavascriptInterface
    void onDataLoaded();

    @Override
    @JavascriptInterface
    void onEventTracked(@NotNull String event);

    @Override
    @JavascriptInterface
    void onOpenVersionSelector();

    @Override
    @JavascriptInterface
    void onScoreEnded();

    @Override
    @JavascriptInterface
    void onScorePositionChange(float x, float y);

    @Override
    @JavascriptInterface
    void onStatusChanged(@NotNull String status);
}
