package app.network

import app.login.logging.WebViewLogger
import auth.GoogleAuthResponse
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.Task

// Shared callback: [kind] selects which of the captured closures runs.
class SwitchFunction(
    @JvmField val kind: Int,
    @JvmField val owner: Any?,
    @JvmField val captured: Any?
) : Function1<Any?, Any?> {
    /**
     * The cast of owner, captured and p1 in each branch fixes what a caller must pass for that
     * kind; a mismatch throws ClassCastException when the callback runs, not when it is built.
     * Most branches return Unit. Kind 9 returns a PlayerView, 12 a DisposableBackHandle and 14 a
     * WebView, so those callers must use the result.
     */
    override fun invoke(p1: Any?): Any? = when (kind) {
        11 -> {
            val task = p1 as Task<*>?
            val errorCallback = owner as Function1<Exception?, Unit>
            val successCallback = captured as Function1<GoogleAuthResponse, Unit>
            try {
                // Reading the result of an unsuccessful task throws its ApiException, which is why
                // this read sits inside the try.
                val account = task?.getResult(ApiException::class.java) as GoogleSignInAccount?
                if (account == null) errorCallback(null)
                else successCallback(GoogleAuthResponse(
                    account.serverAuthCode!!, account.id!!,
                    account.email, account.givenName,
                    account.familyName))
            } catch (e: ApiException) {
                WebViewLogger.logError(null, e)
                errorCallback(e)
            }
            Unit
        }
        // The other kinds stand in SwitchFunctionPending.kt, out of the build (README says why).
        else -> throw IllegalArgumentException("SwitchFunction kind $kind is not built")
    }
}
