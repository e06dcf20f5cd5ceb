package app.design

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color

/** The app's palette: the theme's colours. */
object App {
    val current: ColorScheme
        @Composable @ReadOnlyComposable get() = MaterialTheme.colorScheme
}

/** A screen with its top bar over its content. */
@Composable
fun SynchronizeClustersList(
    topBar: @Composable () -> Unit,
    backgroundColor: Color,
    content: @Composable (PaddingValues) -> Unit,
) = Scaffold(topBar = topBar, containerColor = backgroundColor, content = content)
