package app.performance2

import webview.evaluateScript

/**
 * Calls the page's updateSetting script with the key quoted and the value inserted as written;
 * skipped without a web view.
 */
suspend fun PerformanceViewModel.updatePerformanceSetting(settingKey: String, value: String) {


    getWebView()?.evaluateScript("window.metronaut.performance.updateSetting(\"${settingKey}\", ${value})")

}
