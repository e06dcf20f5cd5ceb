package app.performance2

import android.content.Context

object OpenVersionSelector : PerformanceEvent
object OpenSettings : PerformanceEvent
object DismissSheet : PerformanceEvent
object OpenTransposition : PerformanceEvent
object OpenRhythm : PerformanceEvent
object OpenMixer : PerformanceEvent
object BackToSettings : PerformanceEvent
object CollapseSheet : PerformanceEvent
data class OnDismissSheetChanged(val dismiss: Boolean) : PerformanceEvent
data class OnCollapsedSheetChanged(val expanded: Boolean) : PerformanceEvent
object DismissError : PerformanceEvent
object DismissPrintError : PerformanceEvent
object PausePlayback : PerformanceEvent
object PlayAgain : PerformanceEvent
object NoAction : PerformanceEvent
data class OpenSubscription(val context: Context) : PerformanceEvent

/** A load that failed and is retried when its error is dismissed. */
object RetryableLoadError : Exception()
class LoadFailedException(cause: Throwable) : Exception(cause)
/** Putting the previous version back after a failed switch failed too. */
class VersionRestoreException(cause: Throwable) : Exception(cause)
data class ScrollDirectionEvent(val isScrollingDown: Boolean) : PerformanceEvent

/** The countdown that goes with a new countdown mode; null for none. */
data class CountdownSignalEffect(val signal: countdown.CountdownSignal?) : PerformanceEvent
/** A preview asks for the subscription. */
data class NavigateToSubscription(val user: app.model.user.User, val scoreDisplayMode: app.analytics2.NavigationContext) : PerformanceEvent
