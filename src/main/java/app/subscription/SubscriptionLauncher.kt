/*
 * Runs a subscription purchase that starts in launch and ends in a callback. A user without a
 * valid token is sent to a login activity through a result launcher, and after a successful login
 * processUser reloads the user and reports true or opens the offer page. Otherwise the offer page
 * opens in a custom tab at once. When the page redirects back, handleDeepLink calls startFlow,
 * which shows a progress dialog, polls the user, tracks an analytics event and reports true. The
 * fields onResult, navigationContext and progressDialog carry state between these steps, and start
 * must run during activity creation for the login branch to do anything.
 */
package app.subscription

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultCaller
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import app.analytics.AnalyticsRepository
import app.analytics.events.StartedSubscriptionEvent
import app.analytics2.NavigationContext
import app.customtabs.CustomTabsPrefetcher
import app.data.UserRepository
import app.deeplink.DeepLinkRepository
import app.login.logging.WebViewLogger
import app.login.model.LoginMode
import app.login.model.LoginModel
import app.model.user.User
import app.ui.util2.AppHelpers
import app.webview.WebViewUrlBuilder
import com.velratix.metronaut.R
import com.velratix.metronaut.login.ui.LoginActivity
import kotlin.time.Duration.Companion.milliseconds
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield

class SubscriptionLauncher(
    private val userRepository: UserRepository,
    private val dispatcher: CoroutineDispatcher,
    private val analyticsRepository: AnalyticsRepository,
    private val webApp: WebViewUrlBuilder
) : DeepLinkRepository {
    /**
     * Set by launch and read by processUser after the login activity returns.
     */
    private var navigationContext: NavigationContext? = null
    /**
     * Created in openSubscription, then shown and dismissed in startFlow. It is cleared afterwards
     * so a later flow does not reuse it, and null-safe calls skip it when startFlow runs without
     * it.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the others. Main is the default, so
     * analytics tracking and the callbacks run there.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    private var loginLauncher: ActivityResultLauncher<Intent>? = null
    /**
     * Kept from launch for the login result and deep link callbacks. startFlow's parameter shadows
     * it.
     */
    private var onResult: ((Boolean) -> Unit)? = null

    /**
     * Prefetches the offer page with no user or scenario so the custom tab can warm up. A null URL
     * skips mayLaunchUrl.
     */
    init {
        val url = webApp.subscriptionOfferUrl(null, null)
        CustomTabsPrefetcher.pendingUrl = url
        url?.let { CustomTabsPrefetcher.session?.mayLaunchUrl(Uri.parse(url), null, null) }
    }

    /**
     * Checks up to 3 times, each after a 2 second delay, so it waits about 6 seconds at most. If
     * the subscription shows on the second check, it stops after about 4 seconds. A null token
     * ends polling at once.
     */
    private suspend fun shouldRetryIfUserIsNotValid() {
        val interval = 2000.milliseconds
        val maxAttempts = 3
        var attempt = 0
        var isSubscribed = false
        // Poll the user until the subscription shows up or the attempts run out
        while (attempt < maxAttempts && !isSubscribed) {
            attempt++
            delay(interval)
            yield()
            val user = userRepository.getAccessToken() ?: return
            isSubscribed = user.isSubscriptionActive
        }
    }

    fun startFlow(
        onResult: ((Boolean) -> Unit)? = null
    ) {
        scope.launch {
            withContext(Dispatchers.Main) {
                progressDialog?.show()
            }
            // Wait for the backend to report the new subscription
            withContext(dispatcher) {
                shouldRetryIfUserIsNotValid()
            }
            analyticsRepository.track(StartedSubscriptionEvent())
            withContext(Dispatchers.Main) {
                progressDialog?.dismiss()
            }
            progressDialog = null
            // Invokes the parameter, not the field, with true however polling ended.
            onResult?.invoke(true)
        }
    }

    /**
     * Runs after a successful login, with the user reloaded off the main thread.
     */
    private fun processUser(context: Context) {
        scope.launch {
            val user = withContext(dispatcher) {
                // A missing user is reported as false, and openSubscription does not run.
                userRepository.loadCurrentUser()
            } ?: run {
                onResult?.invoke(false)
                return@launch
            }
            if (user.isSubscriptionActive) {
                onResult?.invoke(true)
            } else {
                openSubscription(user, context, navigationContext)
            }
        }
    }

    suspend fun registerLoginLauncher(
        activityResultCaller: ActivityResultCaller,
        context: Context,
        navigationContext: NavigationContext?
    ) {
        // AndroidX only allows this registration before the activity is started, which is why
        // start runs it undispatched. Any result other than RESULT_OK reports false.
        loginLauncher = activityResultCaller.registerForActivityResult(
            ActivityResultContracts.StartActivityForResult()
        )
        { result ->
            when (result.resultCode) {
                Activity.RESULT_OK -> processUser(context)
                else -> onResult?.invoke(false)
            }
        }
    }

    private fun openSubscription(
        user: User,
        context: Context,
        navigationContext: NavigationContext?
    ) {
        val url = webApp.subscriptionOfferUrl(user, navigationContext?.scenario)
        WebViewLogger.logWarning("Launch subscription url=$url")
        // The dialog is created here but only shown after the redirect back, in startFlow.
        progressDialog = ProgressDialog(context)
        progressDialog?.setTitle(context.getString(R.string.app_status_info))
        AppHelpers.openInCustomTab(context, url)
    }

    override fun launch(
        user: User,
        context: Context,
        navigationContext: NavigationContext,
        onResult: ((Boolean) -> Unit)?
    ) {
        this.navigationContext = navigationContext
        this.onResult = onResult
        if (!user.hasValidToken()) {
            val intent = Intent(context, LoginActivity::class.java)
            intent.putExtra(
                "LoginModel",
                LoginModel(
                    null,
                    LoginMode.Subscription,
                    navigationContext = NavigationContext.subscription.scenario
                )
            )
            // Until start has registered the launcher this is null, so nothing launches and
            // onResult is never called.
            loginLauncher?.launch(intent)
            return
        }
        openSubscription(user, context, navigationContext)
    }

    /** Registers the login launcher with the activity, as its creation requires. */
    fun start(activity: ComponentActivity) {
        // Runs at once, since registration must happen before the activity is started.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            registerLoginLauncher(activity, activity, navigationContext)
        }
    }

    /** Consumes the web app's redirect back from the offer page; other links are left to the caller. */
    fun handleDeepLink(uri: Uri): Boolean {
        // Returning false leaves links with another scheme or host to the caller.
        if (uri.scheme != webApp.appScheme || uri.host != "subscribe") return false
        // Only the path "/success" starts polling, and any other path reports false. Either way
        // the link counts as handled.
        if (uri.path == "/success") startFlow(onResult) else onResult?.invoke(false)
        return true
    }
}
