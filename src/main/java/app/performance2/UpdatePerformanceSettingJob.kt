package app.performance2

suspend fun PerformanceViewModel.updatePerformanceSetting(settingKey: String, value: String) {


    // The key is quoted but the value is inserted raw, e.g. "true" or "\"fast\"". Does nothing
    // without a WebView.
    getWebView()?.runScript("window.metronaut.performance.updateSetting(\"${settingKey}\", ${value})")

}
