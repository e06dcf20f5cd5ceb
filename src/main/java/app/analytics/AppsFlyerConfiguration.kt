/*
 * Keeps the SDK dev key as a compile-time constant in the companion, which the service and
 * provider read when they init and start the SDK. Instances hold no state of their own.
 */
package app.analytics

class AppsFlyerConfiguration {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppsFlyerConfiguration) return false
        if (appsFlyerDevKey != appsFlyerDevKey) return false
        return true
    }

    override fun hashCode(): Int = -2049122768

    override fun toString(): String = "AppsFlyerConfiguration(appsFlyerDevKey=$appsFlyerDevKey)"

    companion object {
        const val appsFlyerDevKey = "YOUR_APPSFLYER_DEV_KEY"
    }
}
