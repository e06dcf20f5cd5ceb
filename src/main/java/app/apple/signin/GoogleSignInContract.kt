package app.apple.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.contract.ActivityResultContract
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInClient as ImageLoader
import com.google.android.gms.auth.api.signin.GoogleSignInResult as SignInResult
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.common.api.Status
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * Turns an Int input into a sign-in intent. The activity result becomes a Task, or null.
 */
class GoogleSignInContract(
    @JvmField val googleSignInClient: ImageLoader
) : ActivityResultContract<Int, Task<*>?>() {

    override fun createIntent(context: Context, signInOption: Int): Intent {
        // The client picks its sign-in intent by what the device's Play services offer (the
        // plain intent, the APPAUTH fallback or NO_IMPL), with its own context and options.
        val intent = googleSignInClient.signInIntent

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
            // An OK result with no intent is treated as a failure with an internal error.
            val signInResult = if (intent == null) {
                SignInResult(null, Status.RESULT_INTERNAL_ERROR)
            } else {
                val status = intent.getParcelableExtra<Status>("googleSignInStatus")
                val account = intent.getParcelableExtra<GoogleSignInAccount>("googleSignInAccount")
                // An account forces success and ignores the googleSignInStatus extra. Without an
                // account, that extra is used, falling back to an internal error.
                if (account == null) {
                    SignInResult(null, status ?: Status.RESULT_INTERNAL_ERROR)
                } else {
                    SignInResult(account, Status.RESULT_SUCCESS)
                }
            }
            val status = signInResult.status

            // Success needs both a status code of zero or less and a non-null account. Anything
            // else falls through to the failed Task.
            if (status.statusCode <= 0) {
                val signInAccount = signInResult.signInAccount
                if (signInAccount != null) {
                    return Tasks.forResult(signInAccount)
                }
            }

            // A status with a resolution becomes a ResolvableApiException. Otherwise it becomes a
            // plain ApiException.
            task = Tasks.forException<GoogleSignInAccount>(
                if (status.resolution != null) ResolvableApiException(status)
                else ApiException(status)
            )
        }
        return task
    }
}
