/*
 * Pairs a LogLevel with image and subtitle resource ids.
 */
package app.onboarding2

import app.model.user.LogLevel

data class UserLevelUiInfo(
    val level: LogLevel,
    val image: Int,
    val subtitle: Int,
)
{
    val levelCode = level.value
}
