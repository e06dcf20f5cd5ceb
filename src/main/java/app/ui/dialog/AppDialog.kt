package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Popup

/** A message over the screen's bottom, shown while the state holds it. */
@Composable
fun AppDialog(dialog: String) {
    Popup(alignment = Alignment.BottomCenter) {
        Text(
            dialog,
            Modifier.background(MaterialTheme.colorScheme.inverseSurface).padding(16.dp),
            color = MaterialTheme.colorScheme.inverseOnSurface,
        )
    }
}
