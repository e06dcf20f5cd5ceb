package app.ui.util

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.PointerInputScope

/** The press tracking behind Modifier.pressScale. */
object PressScaleHelper {
    /** A width and a height in one Long, the width in the high half. */
    fun pack(width: Int, height: Int): Long = (width.toLong() shl 32) or (height.toLong() and 0xFFFFFFFFL)

    /**
     * Reports each press through [pressed] while the pointer is down; a release inside the packed
     * [size] is a click.
     */
    suspend fun observe(scope: PointerInputScope, pressed: (Boolean) -> Unit, size: () -> Long, onClick: () -> Unit) {
        scope.awaitEachGesture {
            awaitFirstDown()
            pressed(true)
            val up = waitForUpOrCancellation()
            pressed(false)
            if (up != null) {
                val packed = size()
                val inside = up.position.x in 0f..(packed shr 32).toFloat() && up.position.y in 0f..packed.toInt().toFloat()
                if (inside) onClick()
            }
        }
    }
}
