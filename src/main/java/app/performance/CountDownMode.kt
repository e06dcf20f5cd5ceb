package app.performance

import app.model.CountdownMode

/**
 * Because this is a data class, two settings with the same CountdownMode compare equal.
 */
data class CountDownMode(val mode: CountdownMode) :
        PerformanceSetting(settingKey = SettingKey.CountDownKind)
