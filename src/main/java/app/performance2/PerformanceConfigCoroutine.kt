/*
 * Loads the current user, copies their stored tuning and countdown mode into the config in the UI
 * state, then sends the same preferences as JSON to a script in the web view.
 */
package app.performance2

import kotlinx.coroutines.flow.update
import webview.evaluateScript
import app.performance.PerformanceConfigContent

/**
 * Applies the user's stored preferences to the performance config and pushes them to the web view.
 */
suspend fun PerformanceViewModel.handlePerformanceConfig() {
    // Without a user, neither the UI state nor the web view changes.
    val user = this@handlePerformanceConfig.userRepository.loadCurrentUser() ?: return
    val preferences = user.preferences
    // A null preference keeps the config's current value, so tuning 440 stays 440 when
    // tuningFrequency is null.
    this@handlePerformanceConfig._uiState.update { current ->
        val config = current.config
        current.copy(
            config = config.copy(
                tuning = preferences.tuningFrequency ?: config.tuning,
                countdownMode = preferences.countdownMode ?: config.countdownMode,
            )
        )
    }
    // The JSON uses the raw preferences, so a null preference is sent as null rather than the
    // fallback stored in the UI state.
    val configJson = this@handlePerformanceConfig.json.encodeToString<PerformanceConfigContent>(
        PerformanceConfigContent.serializer(),
        PerformanceConfigContent(
            tuning = preferences.tuningFrequency,
            countdownMode = preferences.countdownMode,
        )
    )
    // The UI state is already updated when no web view exists; only the script is skipped.
    val webView = this@handlePerformanceConfig.getWebView() ?: return
    val script = "window.metronaut.performance.config.update($configJson)"
    webView.evaluateScript(script)
}
