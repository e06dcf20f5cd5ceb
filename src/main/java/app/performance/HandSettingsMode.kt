package app.performance

import app.score.HandSelection

/**
 * Because this is a data class, two settings with the same HandSelection compare equal.
 */
data class HandSettingsMode(val hand: HandSelection): PerformanceSetting(
    settingKey = SettingKey.HandSettingsMode
)
