/*
 * Pairs width and height size classes with the screen's dp size and exposes the class of the
 * shorter side.
 */
package app.layout

import androidx.compose.ui.unit.Dp
import app.layout.WindowSizeClass as LazyKt

data class WindowInfo(
    val screenWidthInfo: LazyKt,
    val screenHeightInfo: LazyKt,
    val screenWidth: Dp,
    val screenHeight: Dp)
{
    /**
     * Ties count as landscape: a 400dp by 400dp screen yields screenHeightInfo.
     */
    val dominantInfo : LazyKt =
        if(screenWidth >= screenHeight) screenHeightInfo else screenWidthInfo



}
