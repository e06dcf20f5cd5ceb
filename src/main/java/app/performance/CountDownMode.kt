/*
 * Performance setting carrying a CountdownMode under SettingKey.CountDownKind.
 */
package app.performance

import app.model.CountdownMode

data class CountDownMode(@JvmField val mode: CountdownMode) :
        PerformanceSetting(SettingKey.CountDownKind)
