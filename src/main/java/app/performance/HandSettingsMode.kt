/*
 * Performance setting carrying a HandSelection under SettingKey.HandSettingsMode.
 */
package app.performance

import app.notation.HandSelection

data class HandSettingsMode(@JvmField val hand: HandSelection): PerformanceSetting(
    SettingKey.HandSettingsMode
)
