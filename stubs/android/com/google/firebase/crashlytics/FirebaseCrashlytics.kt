// Stand-in for Firebase Crashlytics (firebase-crashlytics is not served here): the collection
// switch and custom keys are kept, and exceptions are logged instead of sent.
package com.google.firebase.crashlytics

class FirebaseCrashlytics private constructor() {
    var isCrashlyticsCollectionEnabled = false
        private set
    val customKeys = linkedMapOf<String, String>()

    fun setCrashlyticsCollectionEnabled(enabled: Boolean) {
        isCrashlyticsCollectionEnabled = enabled
    }

    fun setCustomKey(key: String, value: String) {
        customKeys[key] = value
    }

    fun recordException(throwable: Throwable) {
        if (isCrashlyticsCollectionEnabled) timber.log.Timber.e(throwable, "non-fatal")
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance() = instance
    }
}
