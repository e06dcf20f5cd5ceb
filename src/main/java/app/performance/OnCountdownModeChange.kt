/*
 * Carries the countdown mode the user picked, as one kind of display settings event.
 */
package app.performance

import app.model.CountdownMode

data class OnCountdownModeChange(val mode: CountdownMode) : PerformanceDisplaySettingsEvent
