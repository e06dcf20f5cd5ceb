/*
 * Holds a screen's layout size class, an orientation code, and its width and height in dp.
 */
package app.layout

import androidx.compose.ui.unit.Dp
import app.layout.WindowSizeClass as DecodingTreeBase

data class ScreenInfo(
    val layout: DecodingTreeBase,
    val orientation: Int,
    val screenWidth: Dp,
    val screenHeight: Dp
)
