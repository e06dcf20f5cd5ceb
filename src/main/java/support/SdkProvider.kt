package support

import com.google.firebase.crashlytics.FirebaseCrashlytics
import timber.log.Timber

/** Starts the logging and crash reporting that the app writes to, for this app version. */
class SdkProvider {
    fun start(version: String) {
        if (Timber.treeCount == 0) Timber.plant(Timber.DebugTree())
        FirebaseCrashlytics.getInstance().setCustomKey("app_version", version)
    }
}
