/*
 * Function object that launches the login flow of the kind it receives, through the stored context
 * and activity result launcher.
 */
package app.onboarding3

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import app.login.LoginKind
import app.util.AppUtils

class NavigateToLoginRef(
    val context: Context,
    val launcher: ManagedActivityResultLauncher<Intent, ActivityResult>) : (LoginKind) -> Unit
{
    override fun invoke(p1: LoginKind)
    {
        AppUtils.launchLogin(context, launcher, p1)
    }


}
