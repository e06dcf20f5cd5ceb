package app.binding

import android.webkit.WebView

/**
 * A view with its own pause and resume that ScreenEffectFunction1 kind 4 drives when the
 * performance screen resumes.
 */
class LifecycleBinding(val owner: WebView)
