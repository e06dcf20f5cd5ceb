package app.login.model

import android.os.Parcelable
import app.login.LoginKind
import kotlinx.parcelize.Parcelize

/** Why the login screen opens; [value] names it in analytics. */
enum class LoginMode(val value: String) { SignIn("sign_in"), Subscription("subscription"), Onboarding("onboarding") }

/** What the login screen is opened with, handed to it as the "LoginModel" extra. */
@Parcelize
data class LoginModel(
    val channel: String?,
    val featureType: LoginMode,
    val navigationContext: String?,
    val loginContext: LoginKind = LoginKind.SignIn,
) : Parcelable
