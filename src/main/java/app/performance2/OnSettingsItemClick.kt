package app.performance2

import android.content.Context

/**
 * Performance event that carries the clicked settings menu item and its Context.
 */
data class OnSettingsItemClick(
    val type: MenuItem2,
    val context: Context
) : PerformanceEvent
