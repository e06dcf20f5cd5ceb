package app.login

import kotlinx.serialization.Serializable

/** Which of the login screen's two forms opens: log in (ordinal 0) or sign up (ordinal 1); [value] names it in analytics. */
@Serializable
enum class LoginKind(val value: String) { SignIn("login"), SignUp("signup") }
