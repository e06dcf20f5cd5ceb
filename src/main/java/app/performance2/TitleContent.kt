/*
 * Re-runs AppHelpers.TitledCard with the card inputs captured at construction, taking the composer
 * from the first argument and ignoring the second.
 */
package app.performance2

import app.cards.AppHelpers
import app.painting.Painter
import app.runtime.ComposeRuntime
import app.runtime.ComposerImpl
import app.ui.Modifier
import app.vector.ImageVector

class TitleContent(
    @JvmField val modifier: Modifier,
    @JvmField val painter: Painter?,
    @JvmField val iconSize: Float,
    @JvmField val title: String,
    @JvmField val titleColor: Long,
    @JvmField val selected: Boolean,
    @JvmField val showTrailingIcon: Boolean,
    @JvmField val enabled: Boolean,
    @JvmField val trailingIcon: ImageVector,
    @JvmField val onClick: () -> Unit,
    @JvmField val changed: Int
) : Function2<Any?, Any?, Any?> {

    override fun invoke(o: Any?, it: Any?): Any? {
        val r = o as ComposerImpl
        // The stored flags, with their lowest bit set, pass through updateChangedFlags before
        // reaching TitledCard.
        val flags = ComposeRuntime.updateChangedFlags(changed or 1)
        AppHelpers.TitledCard(
            modifier, painter, iconSize, title, titleColor, selected, showTrailingIcon, enabled, trailingIcon,
            onClick, r, flags
        )
        return Unit
    }
}
