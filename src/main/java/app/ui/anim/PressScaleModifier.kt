package app.ui.anim

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.scale
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onSizeChanged
import app.ui.util.PressScaleHelper

/**
 * Modifier that scales its content slightly when pressed.
 */
fun Modifier.pressScale(onClickAction: () -> Unit): Modifier = composed {
    // While pressed the animation targets 0.85, otherwise 1; animateFloatAsState eases between
    // them instead of jumping.
    var pressed by remember { mutableStateOf(false) }
    val scale by animateFloatAsState(
        targetValue = if (pressed) 0.85f else 1f,
        label = "",
    )
    // A remembered holder rather than state, so size changes cause no recomposition. It holds pack(0, 0)
    // until the first layout pass.
    val size = remember { arrayOf(PressScaleHelper.pack(0, 0)) } // container size (width, height), packed

    this
        .scale(scale)
        .onSizeChanged {            // capture container size once laid out
            size[0] = PressScaleHelper.pack(it.width, it.height)
        }
        .pointerInput(Unit) {
            // The size lambda reads the remembered holder on each call, so observe sees the latest
            // packed size.
            PressScaleHelper.observe(this, pressed = { pressed = it }, size = { size[0] }, onClick = onClickAction)
        }
}
