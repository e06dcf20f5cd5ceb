/*
 * Holds ready-made composable lambdas that render sample pieces of the login screen: four
 * string-resource texts, an icon, the shared login form in sign-in and sign-up modes, and an
 * action button. Each lambda only builds UI. Its click handlers are AppActionFunction and
 * ScreenContentFunction objects created on the spot from integer arguments, so the lambdas share
 * no state.
 */
package app.apple.signin

import app.actions.AppActionFunction
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import buttons.ComposerUtils
import forms.AppUtils
import icons.MetronomeControls
import loginmodel.LoginScreenType
import app.actions.ScreenContentFunction

val previewTextOne: @Composable () -> Unit = {
    Text(text = stringResource(2131951622))
}

val previewTextTwo: @Composable () -> Unit = {
    Text(text = stringResource(2131951621))
}

val previewTextThree: @Composable () -> Unit = {
    Text(text = stringResource(2131951624))
}

val previewTextFour: @Composable () -> Unit = {
    Text(text = stringResource(2131951623))
}

/**
 * A null contentDescription makes accessibility services treat the icon as decorative.
 */
val previewIcon: @Composable () -> Unit = {
    Icon(
        imageVector = MetronomeControls.icon(),
        contentDescription = null
    )
}

/**
 * Sign-in mode with a filled-in email, password and error message, so the form renders its error
 * state.
 */
val previewSignInForm: @Composable () -> Unit = {
    val modifier = Modifier.padding(16.dp)


    AppUtils.LoginForm(
        modifier = modifier,
        screenType = LoginScreenType.SignIn,
        defaultEmail = "devices@example.com",
        defaultPassword = "1234",
        emailSignInError = "Unable to log in with provided credentials.",
        emailSignInButtonText =  "Login with Email",
        createNavRoute = AppActionFunction(20),
        onEmailSignInClick = AppActionFunction(21),
        signupWithGoogleListener = ScreenContentFunction(13),
        signupWithAppleListener = ScreenContentFunction(14),
        signUpLabel = "Already have an account?",
        onSignUpClick = ScreenContentFunction(15),
    )
}

/**
 * Sign-up mode passes no emailSignInError, so the form uses whatever LoginForm takes when that
 * argument is left out.
 */
val previewSignUpForm: @Composable () -> Unit = {
    AppUtils.LoginForm(
        modifier = Modifier.padding(16.dp),
        screenType = LoginScreenType.SignUp,
        defaultEmail = "devices@example.com",
        defaultPassword = "1234",
        emailSignInButtonText =  "Create an account",
        createNavRoute = AppActionFunction(22),
        onEmailSignInClick = AppActionFunction(23),
        signupWithGoogleListener = ScreenContentFunction(16),
        signupWithAppleListener = ScreenContentFunction(17),
        signUpLabel = "Already have an account?",
        onSignUpClick = ScreenContentFunction(18),
    )
}

/**
 * The padded Box gives the button 16 dp of space on every side.
 */
val previewButtonContent: @Composable () -> Unit = {
    val modifier = Modifier.padding(16.dp)

    Box(modifier = modifier) {
        ComposerUtils.buildActionButton(
            onClick = ScreenContentFunction(19)
        )
    }
}
