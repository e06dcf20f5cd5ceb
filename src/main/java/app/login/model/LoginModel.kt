package app.login.model

import android.os.Parcelable
import app.login.LoginKind
import kotlinx.parcelize.Parcelize

/** Why the login screen opens. */
enum class LoginMode { SignIn, Subscription, Onboarding }

/** What the login screen is opened with, handed to it as the "LoginModel" extra. */
@Parcelize
data class LoginModel(
    val channel: String?,
    val mode: LoginMode,
    val navigationContext: String?,
    val loginContext: LoginKind = LoginKind.SignIn,
) : Parcelable
