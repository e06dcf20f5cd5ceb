package analytics

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.AnalyticsRepository
import app.analytics.events.AppBackgroundEvent
import app.analytics.events.AppForegroundEvent

/** Tracks the app coming to the foreground and going to the background, for the whole process. */
class AppLifeCycleObserver(private val analytics: AnalyticsRepository) : DefaultLifecycleObserver {
    override fun onStart(owner: LifecycleOwner) = analytics.track(AppForegroundEvent())

    override fun onStop(owner: LifecycleOwner) = analytics.track(AppBackgroundEvent())
}
