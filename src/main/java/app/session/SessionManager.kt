package app.session

/** What this run of the app knows about purchases: whether the user subscribed in it. */
class SessionManager {
    val settings = SessionSettings()
    var hasSubscribedInSession = false
}

/** Whether the paywall shows again in a session in which the user subscribed. */
class SessionSettings(private val enabled: Boolean = false) {
    fun isEnabled() = enabled
}
