/*
 * Draws one small bar per VersionDifficulty entry in a row. A bar is filled in the primary color
 * when its entry's difficultyLevel is at most level, and in outlineVariant otherwise.
 */
package difficulty

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.performance.VersionDifficulty

/** A difficulty level as bars, one a level, filled up to [level]. */
@Composable
fun DifficultyIndicator(level: Int) {
    Row {
        // Bars follow the enum's declaration order, so they fill from the left only if
        // difficultyLevel rises along it.
        VersionDifficulty.entries.forEach {
            val color = if (it.difficultyLevel <= level) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant
            Box(Modifier.padding(end = 2.dp).size(width = 4.dp, height = 12.dp).background(color))
        }
    }
}
