package app.login

/** An outside SDK that the app starts once, at launch. */
interface SessionManager {
    fun start()
}
