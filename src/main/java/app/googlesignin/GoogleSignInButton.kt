/*
 * Shows an outlined button that starts Google sign-in. The composable builds a sign-in client from
 * the configuration, wraps it in an activity-result launcher, and hands that launcher and the
 * click callback to the button's action.
 */
package app.googlesignin

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import app.apple.signin.GoogleSignInContract
import app.network.SwitchFunction
import app.signin.GoogleSignInConfiguration
import app.ui2.SignInClickAction
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.Task
import com.velratix.metronaut.R

/**
 * The Google sign-in button in source form: a click runs [onGoogleSignInClick], then Google's
 * sign-in activity (GoogleSignInContract); its account arrives at [onGoogleSignInCompleted] as a
 * GoogleAuthResponse, or its failure at [onError] (SwitchFunction kind 11).
 */
@Suppress("UNCHECKED_CAST")
@Composable
fun GoogleSignInButton(
    modifier: Modifier,
    onGoogleSignInClick: () -> Unit,
    onGoogleSignInCompleted: (Any?) -> Unit,
    onError: (Any?) -> Unit,
    config: GoogleSignInConfiguration,
) {
    val context = LocalContext.current
    // Keyed on config, so recomposition reuses the same client, and a new configuration builds a
    // fresh one. The context captured here stays until then.
    val client = remember(config) {
        // The options ask for the email and a server auth code issued for config.clientId.
        GoogleSignIn.getClient(
            context,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestServerAuthCode(config.clientId).build(),
        )
    }
    // The launcher's result goes to the SwitchFunction, which holds both the error and the
    // completion callbacks.
    val launcher = rememberLauncherForActivityResult(GoogleSignInContract(client), SwitchFunction(11, onError, onGoogleSignInCompleted) as (Task<*>?) -> Unit)
    OutlinedButton(SignInClickAction(onGoogleSignInClick, launcher, 1) as () -> Unit, modifier) {
        Text(stringResource(R.string.login_google))
    }
}
