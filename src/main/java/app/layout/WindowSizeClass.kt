package app.layout

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp

/** A window side's size class: compact below 600 dp, medium below 840 dp, expanded beyond. */
sealed interface WindowSizeClass

data object CompactWindowSize : WindowSizeClass
data object MediumWindowSize : WindowSizeClass
data object ExpandedWindowSize : WindowSizeClass

typealias CompactWidthInfo = CompactWindowSize

object WindowSizeClasses {
    /** The window's size classes and sides, from the configuration. */
    @Composable
    fun rememberWindowSizeClass(): WindowInfo {
        val configuration = LocalConfiguration.current
        fun classOf(dp: Int) = when {
            dp < 600 -> CompactWindowSize
            dp < 840 -> MediumWindowSize
            else -> ExpandedWindowSize
        }
        return WindowInfo(
            classOf(configuration.screenWidthDp), classOf(configuration.screenHeightDp),
            configuration.screenWidthDp.dp, configuration.screenHeightDp.dp,
        )
    }
}
