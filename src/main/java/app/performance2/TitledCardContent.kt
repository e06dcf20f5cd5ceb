/*
 * Stores all of an ItemCard's arguments and replays them when called as a content lambda. Each
 * stored field goes unchanged to ItemCard, together with the Composer it is given.
 */
package app.performance2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier

class TitledCardContent(
    private val modifier: Modifier,
    private val title: String,
    private val subtitle: String,
    private val selected: Boolean,
    private val highlighted: Boolean,
    private val compact: Boolean,
    private val checked: Boolean,
    private val onCardClick: () -> Unit,
    private val changedFlags: Int
) : Function2<Composer, Int, Unit>{
    override fun invoke(composer: Composer, changed: Int) {
        // The changed mask passed down comes from the stored changedFlags, not from this call's
        // changed argument, with its lowest bit forced on before updateChangedFlags. For example,
        // stored flags of 0 become 1.
        ItemCard(
            modifier = modifier,
            title = title,
            subtitle = subtitle,
            isSelected = selected,
            isHighlighted = highlighted,
            isCompact = compact,
            checked = checked,
            onCardClick = onCardClick,
            composer = composer,
            changed = updateChangedFlags(changedFlags or 1)
        )
    }
}
