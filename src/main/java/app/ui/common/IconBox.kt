package app.ui.common

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/** An image drawn in its own colours (an Icon would tint it). */
@Composable
fun IconBox(painter: Painter, modifier: Modifier, contentDescription: String?) {
    Image(painter, contentDescription, modifier)
}
