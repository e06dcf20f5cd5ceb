package app.performance2

import app.model.CountdownMode

/**
 * Stores the mode through updateMode. onWindowChange runs this on ioDispatcher.
 */
suspend fun PerformanceViewModel.applySettings(mode: CountdownMode) {
    this@applySettings.userRepository.updateMode(mode)
}
