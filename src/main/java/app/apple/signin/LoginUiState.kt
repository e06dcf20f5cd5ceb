/*
 * Holds the login screen's state and derives from its LoginModel the string resource ids for the
 * header, button and label, plus one analytics LoginEvent per sign-in provider. Every derived
 * value is computed in the constructor, so each new instance, including one made by copy,
 * recomputes them from its loginModel.
 */
package app.apple.signin

import app.analytics.events.LoginEvent
import auth.StorageException
import app.login.model.LoginModel
import provider.AuthProvider

data class LoginUiState(
    val loginModel: LoginModel,
    val isLoading: Boolean,
    val isEmailDiscovered: Boolean,
    val email: String,
    val password: String,
    val hasEmailError: Boolean,
    val hasPasswordError: Boolean,
    val emailSignInErrorMessage: String?,
    val error: Throwable?,
    val authError: StorageException?,
    val isAppleSignInDialogOpen: Boolean,
    val isLoginSuccess: Boolean
) {
    // String resource ids; login context ordinal 0 is log in, 1 is sign up
    val headerResId: Int = when (loginModel.featureType.ordinal) {
        // Feature ordinals 0 and 2 share a header chosen by login context, while the other listed
        // ordinals each map to a single id. Any unlisted ordinal throws during construction.
        0, 2 -> when (loginModel.loginContext.ordinal) {
            0 -> 2131951990
            1 -> 2131951989
            else -> throw NoWhenBranchMatchedException()
        }
        1 -> 2131951994
        3 -> 2131951992
        4, 5 -> 2131951991
        6 -> 2131951995
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * The button and label ids depend only on login context, so any ordinal other than 0 or 1
     * makes construction fail.
     */
    val buttonResId: Int = when (loginModel.loginContext.ordinal) {
        0 -> 2131951996
        1 -> 2131951984
        else -> throw NoWhenBranchMatchedException()
    }

    val labelResId: Int = when (loginModel.loginContext.ordinal) {
        0 -> 2131951987
        1 -> 2131951985
        else -> throw NoWhenBranchMatchedException()
    }

    /**
     * The four events differ only in their AuthProvider, and a null channel is sent as an empty
     * string through orEmpty.
     */
    val emailButton = LoginEvent(
        loginModel.loginContext.value,
        loginModel.channel.orEmpty(),
        loginModel.featureType.value,
        AuthProvider.Email
    )

    val googleButton = LoginEvent(
        loginModel.loginContext.value,
        loginModel.channel.orEmpty(),
        loginModel.featureType.value,
        AuthProvider.Google
    )

    val appleButton = LoginEvent(
        loginModel.loginContext.value,
        loginModel.channel.orEmpty(),
        loginModel.featureType.value,
        AuthProvider.Apple
    )

    val facebookButton = LoginEvent(
        loginModel.loginContext.value,
        loginModel.channel.orEmpty(),
        loginModel.featureType.value,
        AuthProvider.Facebook
    )
}
