package app.performance2

import app.util.AppUtils
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Composable body for one navigation row. The changed argument of invoke is ignored; changedFlags
 * from construction is passed on with bit 0 set.
 */
internal class ItemRowContent(
    private val modifier: Modifier,
    private val item: PerformanceBarItem,
    private val weight: Float,
    private val selected: Boolean,
    private val onItemClick: (Int) -> Unit,
    private val changedFlags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changed: Int
    ) {
        AppUtils.NavItem(
            modifier = modifier,
            item = item,
            weight = weight,
            selected = selected,
            onItemClick = onItemClick,
            composer = composer,
            changed = Composing2AppUtils.updateChangedFlags(changedFlags or 1)
        )
    }
}
