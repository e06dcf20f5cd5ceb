/*
 * Analytics event for picking a piece, merging the piece details with the navigation context
 * properties.
 */
package app.analytics.events

import app.analytics2.NavigationContext
import app.model.Opus

data class SelectedPieceEvent(
    override val properties: Map<String, Any?>
) : AnalyticsEvent {
    constructor(opus: Opus, navigationContext: NavigationContext) : this(
        properties = opus.details.value.plus(navigationContext.properties.orEmpty())
    )

    override val type = "selected_piece"

    override val value: Long? = null
}
