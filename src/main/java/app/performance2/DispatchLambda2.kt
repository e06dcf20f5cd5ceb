/*
 * Holds the arguments for one settings pane so it can be composed again later with the same
 * inputs. Every branch casts state to the type its pane needs, then calls that pane with the
 * stored size, visibility, onEvent and flags. The flags passed to invoke are not used;
 * changedFlags saved at creation are used instead.
 */
package app.performance2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import app.catalog.PerformanceVersions
import displaysettings.DisplaySettings
import tuner.TunerSettings
import app.performance.PerformanceDisplaySettingsUiState
import app.performance.PerformanceTunerSettingsUiState

/**
 * Restarts one of the settings panes; [kind] 0 is the display pane, 1 the tuner pane,
 * anything else the versions pane.
 */
class DispatchLambda2(
    val state: Any,
    val size: Float,
    val visible: Boolean,
    val onEvent: (PerformanceEvent) -> Unit,
    val changedFlags: Int,
    val kind: Int,
) : (Composer, Int) -> Unit {

    /**
     * Used for the versions pane: it puts the versions into state and fixes kind to 2, which
     * routes to the else branch.
     */
    constructor(
        size: Float,
        visible: Boolean,
        versions: PerformanceVersions,
        onEvent: (PerformanceEvent) -> Unit,
        changedFlags: Int,
    ) : this(versions, size, visible, onEvent, changedFlags, 2)

    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        // Only 0 and 1 select the display and tuner panes, so any other kind, not only 2, shows
        // the versions pane.
        when (kind) {
            0 -> {
                // If state is not a PerformanceDisplaySettingsUiState, this cast throws a
                // ClassCastException.
                val displaySettings = state as PerformanceDisplaySettingsUiState
                // The lowest bit is set on the saved flags before updateChangedFlags adjusts them;
                // the other branches do the same.
                val visibleFlags = updateChangedFlags(changedFlags or 1)
                DisplaySettings(
                    displaySettings,
                    size,
                    visible,
                    onEvent,
                    composer,
                    visibleFlags,
                )
            }
            1 -> {
                val tunerState = state as PerformanceTunerSettingsUiState
                val visibleFlags = updateChangedFlags(changedFlags or 1)
                TunerSettings(
                    tunerState,
                    size,
                    visible,
                    onEvent,
                    composer,
                    visibleFlags,
                )
            }
            else -> {
                val versions = state as PerformanceVersions
                val visibleFlags = updateChangedFlags(changedFlags or 1)
                // VersionSettings puts size and visible before versions, unlike the other two
                // panes, which take state first.
                VersionSettings(
                    size,
                    visible,
                    versions,
                    onEvent,
                    composer,
                    visibleFlags,
                )
            }
        }
    }
}
