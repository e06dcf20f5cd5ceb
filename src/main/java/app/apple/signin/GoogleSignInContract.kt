package app.apple.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import apierrors.ApiException
import apierrors.ResolvableApiException
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.api.Status
import result.ActivityResultContract
import signin.ImageLoader
import signin.SignInResult
import signinintents.SignInIntents
import tasks.Task
import tasks.Tasks

/**
 * Turns an Int input into a sign-in intent. The activity result becomes a Task, or null.
 */
class GoogleSignInContract(
    @JvmField val googleSignInClient: ImageLoader
) : ActivityResultContract<Int, Task<*>?>() {

    override fun createIntent(context: Context, signInOption: Int): Intent {
        val client = googleSignInClient
        val signInMode = client.signInMode()
        // modeIndex is the mode minus one. Mode 3 gives index 2 and the APPAUTH fallback action.
        // Mode 4 gives index 3 and the plain intent. Modes 1, 2 and any other value get the
        // NO_IMPL action.
        val modeIndex = signInMode - 1
        // A mode of 0 throws before any intent is built.
        if (signInMode == 0) {
            throw NullPointerException()
        }
        val options = client.options
        // The intent is built with the client's own context.
        val clientContext = client.context
        val intent = when (modeIndex) {
            2 -> {
                val signInOptions = options as GoogleSignInOptions
                SignInIntents.logger.log("getFallbackSignInIntent()")
                SignInIntents.createIntent(clientContext, signInOptions).apply {
                    action = "com.google.android.gms.auth.APPAUTH_SIGN_IN"
                }
            }
            3 -> {
                SignInIntents.createIntent(clientContext, options as GoogleSignInOptions)
            }
            else -> {
                val signInOptions = options as GoogleSignInOptions
                SignInIntents.logger.log("getNoImplementationSignInIntent()")
                SignInIntents.createIntent(clientContext, signInOptions).apply {
                    action = "com.google.android.gms.auth.NO_IMPL"
                }
            }
        }

        // The caller's input value travels with the intent under the "input" extra.
        return intent.putExtra("input", signInOption)
    }

    /**
     * Any result code other than RESULT_OK returns null, not a failed Task, so callers must handle
     * both.
     */
    override fun parseResult(resultCode: Int, intent: Intent?): Task<*>? {
        var task: Task<*>? = null
        if (resultCode == Activity.RESULT_OK) {
            // An OK result with no intent is treated as a failure with Status.B.
            val signInResult = if (intent == null) {
                SignInResult(null, Status.B)
            } else {
                val status = intent.getParcelableExtra<Status>("googleSignInStatus")
                val account = intent.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
                // An account forces Status.w and ignores the googleSignInStatus extra. Without an
                // account, that extra is used, falling back to Status.B.
                if (account == null) {
                    SignInResult(null, status ?: Status.B)
                } else {
                    SignInResult(account, Status.w)
                }
            }
            val status = signInResult.status

            // Success needs both a status d of zero or less and a non-null account. Anything else
            // falls through to the failed Task.
            if (status.d <= 0) {
                val signInAccount = signInResult.account
                if (signInAccount != null) {
                    return Tasks.forResult(signInAccount)
                }
            }

            // A status whose i is set becomes a ResolvableApiException. Otherwise it becomes a
            // plain ApiException.
            task = Tasks.forException(
                if (status.i != null) ResolvableApiException(status)
                else ApiException(status)
            )
        }
        return task
    }
}
