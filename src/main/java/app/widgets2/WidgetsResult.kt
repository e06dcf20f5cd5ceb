package app.widgets2

import app.result.CollectionCards
import app.model.Widget

data class WidgetsResult(
    val screenTitle: String?,
    val widgets: List<Widget>,
    val loading: Boolean,
    val error: Throwable?,
) {
    constructor(result: CollectionCards) : this(result.title, result.widgets, false, null)

    constructor() : this(
        screenTitle = null,
        widgets = emptyList(),
        loading = false,
        error = null
    )
    /**
     * This is evaluated once at construction. copy() runs the constructor again, so the value
     * always matches the widgets list.
     */
    val widgetsEmpty: Boolean = widgets.isEmpty()

    // True only when there are widgets and the first one has no entities.
    val hasNoContent = widgets.isNotEmpty() && widgets.firstOrNull()?.entities.isNullOrEmpty()
}
