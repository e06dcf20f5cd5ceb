package app.ui.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * A message over the screen's bottom, shown while the state holds it: plain text, as the login
 * screen shows its errors.
 */
@Composable
fun AppDialog(dialog: String) {
    Box(Modifier.fillMaxSize(), contentAlignment = Alignment.BottomCenter) {
        Text(
            dialog,
            Modifier.background(MaterialTheme.colorScheme.inverseSurface).padding(16.dp),
            color = MaterialTheme.colorScheme.inverseOnSurface,
        )
    }
}
