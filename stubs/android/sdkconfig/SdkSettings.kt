// Stand-in for the Facebook SDK's settings that the app changes (the SDK itself is served, but this
// build does not initialise it): automatic app-event logging.
package sdkconfig

object SdkSettings {
    var autoLogEnabled = true
}
