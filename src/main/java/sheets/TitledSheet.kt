package sheets

import androidx.compose.foundation.layout.Row
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.velratix.metronaut.R

/** A sheet's header: back, when [onSelected] is given, the title, and close ([onClick]). */
@Composable
fun titledSheet(onClick: () -> Unit, title: String, onSelected: (() -> Unit)?) {
    Row {
        onSelected?.let { TextButton(it) { Text(stringResource(R.string.error_back)) } }
        Text(title)
        TextButton(onClick) { Text(stringResource(R.string.performance_close)) }
    }
}
