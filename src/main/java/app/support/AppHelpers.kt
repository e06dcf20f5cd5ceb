package app.support

import app.performance.PerformanceEvent
import app.performance.PreviewScreen

/**
 * How the performance screen plays a piece: in full (PerformanceScreen) or as a preview
 * (PreviewScreen). The screen's first event is its mode.
 */
abstract class AppHelpers : PerformanceEvent {
    fun isPreview() = this is PreviewScreen

    /** A preview starts again at its end; a full performance offers "play again". */
    fun restartsWhenEnded() = isPreview()
}
