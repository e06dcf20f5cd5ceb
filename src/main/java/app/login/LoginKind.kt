package app.login

import kotlinx.serialization.Serializable

/** Which of the login screen's two forms opens: log in (ordinal 0) or sign up (ordinal 1). */
@Serializable
enum class LoginKind { SignIn, SignUp }
