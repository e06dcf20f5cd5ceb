/*
 * Drives LoginActivity under Robolectric against a local BackendStub server, which each test
 * starts on its own port. The tests cover email, Google, Facebook and Apple sign-in, form and
 * server errors, and the links the screen opens. Each test opens the screen through openLogin and
 * acts through the shared testing helpers. It then checks the activity result, the user stored in
 * UserRepository and, for email, the identities and analytics that follow a login. Provider flows
 * are answered by hand: either the started activity's result is fed back, or the Apple page's
 * redirect goes through its WebViewClient.
 */
package app.apple.signin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.facebook.AccessToken
import com.facebook.FacebookSdk
import com.facebook.login.LoginClient
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import app.signin.AppleSignInConfiguration
import org.robolectric.shadows.ShadowDialog
import app.analytics.AnalyticsRepository
import app.analytics.AnalyticsRepositoryStandIn
import app.login.model.LoginMode
import app.login.model.LoginModel
import app.testing.awaitText
import app.testing.launch
import app.testing.awaitUntil
import app.testing.click
import app.testing.restartAppGraph
import app.testing.screenTexts
import app.testing.type
import com.appsflyer.AppsFlyerLib
import com.velratix.metronaut.core.database.AppDatabase
import com.velratix.metronaut.login.ui.LoginActivity
import io.branch.referral.Branch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.UserRepository
import stubs.server.BackendStub
import support.DeepLinkAnalytics

/** LoginActivity as the app opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    /**
     * The port is only known once setUp starts the server, so the URL is built there.
     */
    private val backend = BackendStub()

    @Before
    fun setUp() {
        // backend.start() returns the port, so the app graph's base URL points at this test's
        // server.
        restartAppGraph("http://127.0.0.1:${backend.start()}")
    }

    @After
    fun tearDown() {
        // Runs the main-thread work still queued while the database and Koin graph are up, before
        // they are closed and stopped below.
        shadowOf(Looper.getMainLooper()).idle()
        GlobalContext.get().get<AppDatabase>().close()
        stopKoin()
        // The server stops last, after the app's graph is gone.
        backend.stop()
    }

    /** Opens the login screen as the subscription flow does. */
    private fun openLogin(): Activity {
        // The model travels as the "LoginModel" extra; its two nulls leave the other fields unset.
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
            .putExtra("LoginModel", LoginModel(null, LoginMode.Subscription, null))
        // Waits for the "Log in" text, so callers act only once the form is on screen.
        return launch(LoginActivity::class.java, intent).get().also { awaitText(it, "Log in") }
    }

    /**
     * Fills both fields by their labels and presses [button], which defaults to the login form's
     * submit.
     */
    private fun submit(login: Activity, email: String, password: String, button: String = "Log in") {
        type(login, "Email", email)
        type(login, "Password", password)
        click(login, button)
    }

    /**
     * Looked up on each use, because setUp gives every test a fresh graph.
     */
    private val users get() = GlobalContext.get().get<UserRepository>()

    @Test
    fun aSignInStoresTheUserRunsWhatFollowsALoginAndAnswersOk() {
        // The account exists only on the server; the device has stored no token yet.
        backend.createAccount("bob@example.org", "secret-42")
        val login = openLogin()

        submit(login, "bob@example.org", "secret-42")

        // isFinishing turns true once the activity has set its result and closed; the first lambda
        // gives the text reported if the wait fails.
        awaitUntil({ "sign-in did not finish: ${screenTexts(login)}" }) { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        // The `!!` fails the test when no user was stored.
        val user = users.loadCurrentUser()!!
        assertTrue(user.hasValidToken())
        assertEquals("bob@example.org", user.email)
        // LoginUseCase: support, Branch and the attribution know the user; the span ends tracked.
        assertEquals(Triple(user.userId, "bob@example.org", null), GlobalContext.get().get<DeepLinkAnalytics>().identity)
        // Branch and AppsFlyer each carry the stored user's userId as their identity.
        assertEquals(user.userId, Branch.getInstance().identity)
        assertEquals(user.userId, AppsFlyerLib.getInstance().customerUserId)
        val events = (GlobalContext.get().get<AnalyticsRepository>() as AnalyticsRepositoryStandIn).events
        // single fails on zero or several login_end events, so the login is tracked exactly once,
        // with provider "email".
        assertEquals("email", events.single { it.type == "login_end" }.properties["provider"])
    }

    /** Clicks the provider's button and answers its sign-in activity with [result], as that activity would. */
    private fun answerProvider(login: Activity, button: String, result: (Intent) -> Intent) {
        click(login, button)
        // Waits until the click has started an activity for result, so the next line finds it on
        // the queue.
        awaitUntil({ "$button opened nothing" }) { shadowOf(login).peekNextStartedActivityForResult() != null }
        // Taking the intent off the queue lets [result] read the request that the login screen put
        // in it.
        val started = shadowOf(login).nextStartedActivityForResult
        // Delivers RESULT_OK and the built intent to the login activity, as the provider's
        // activity would on returning.
        shadowOf(login).receiveResult(started.intent, Activity.RESULT_OK, result(started.intent))
    }

    /** The login request that Facebook's activity was started with, and its answer to it. */
    private fun facebookRequest(intent: Intent) =
        intent.getBundleExtra("com.facebook.LoginFragment:Request")!!.getParcelable<LoginClient.Request>("request")

    /**
     * Puts the result under the extra key that Facebook's login fragment reads its answer from.
     */
    private fun facebookAnswer(result: () -> LoginClient.Result) = Intent().putExtra("com.facebook.LoginFragment:Result", result())

    /**
     * Shared ending for provider sign-ins: the activity finished with RESULT_OK, and the stored
     * user has a valid token and the expected email, which may be null.
     */
    private fun assertSignedIn(login: Activity, email: String?) {
        awaitUntil({ "sign-in did not finish: ${screenTexts(login)}" }) { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        val user = users.loadCurrentUser()!!
        assertTrue(user.hasValidToken())
        assertEquals(email, user.email)
    }

    @Test
    fun googlesAccountSignsTheUserIn() {
        val login = openLogin()

        answerProvider(login, "Continue with Google") {
            // The account is built from JSON; its email and givenName are what the checks below
            // expect on the stored user.
            val account = GoogleSignInAccount.zab("""{"id":"g-17","email":"cora@example.org","givenName":"Cora","familyName":"Diaz","serverAuthCode":"auth-code-1","expirationTime":4102444800,"obfuscatedIdentifier":"g-17","grantedScopes":[]}""")
            Intent().putExtra("googleSignInAccount", account)
        }

        assertSignedIn(login, "cora@example.org")
        // The stored first name comes from the account's givenName.
        assertEquals("Cora", users.loadCurrentUser()!!.firstName)
    }

    @Test
    fun facebooksTokenSignsTheUserIn() {
        val login = openLogin()

        // [request] is the intent that started Facebook's activity; the answer must carry the same
        // login request, read back out of it.
        answerProvider(login, "Continue with Facebook") { request ->
            val token = AccessToken("fb-token-1", FacebookSdk.getApplicationId(), "fb-user-1", listOf("email"), null, null, null, null, null, null)
            facebookAnswer { LoginClient.Result.createTokenResult(facebookRequest(request), token) }
        }

        // This Facebook sign-in is expected to leave the stored email null.
        assertSignedIn(login, null)
        // single requires "facebook" to be the one and only recorded login method.
        assertEquals("facebook", users.loadCurrentUser()!!.loginMethods!!.single())
    }

    @Test
    fun applesRedirectSignsTheUserIn() {
        val login = openLogin()
        click(login, "Continue with Apple")

        // Apple sign-in shows its page in a dialog, not in a started activity, so the test waits
        // for the dialog.
        awaitUntil({ "no Apple sign-in page" }) { ShadowDialog.getLatestDialog()?.isShowing == true }
        // Flattens the view tree depth-first, each view before its children, so the WebView is
        // found at any depth.
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())
        // single requires exactly one WebView in the dialog.
        val page = views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<WebView>().single()
        val redirect = GlobalContext.get().get<AppleSignInConfiguration>().redirectUrl
        // The redirect URL with success, code and secret is what Apple's page would navigate to;
        // true means the client took the URL over instead of loading it.
        assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "$redirect?success=true&code=apple-code-1&client_secret=secret-1"))

        awaitUntil({ "sign-in did not finish: ${screenTexts(login)}" }) { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        // The email comes from the id token that Apple's server gave for the code.
        assertTrue(users.loadCurrentUser()!!.email!!.endsWith("@privaterelay.appleid.com"))
    }

    @Test
    fun aFailedFacebookAnswerShowsItsErrorAndStoresNothing() {
        val login = openLogin()

        answerProvider(login, "Continue with Facebook") { request ->
            facebookAnswer { LoginClient.Result.createErrorResult(facebookRequest(request), "Login failed", null) }
        }

        // The error text must appear while the activity is still open.
        awaitText(login, "Something went wrong.")
        assertFalse(login.isFinishing)
        // A user row exists even after the failure, so the `!!` holds; only its token is null.
        assertNull(users.loadCurrentUser()!!.token)
    }

    @Test
    fun theFormShowsTheErrorsOfItsRulesAndOfTheServerAndStoresNothing() {
        backend.createAccount("bob@example.org", "secret-42")
        val login = openLogin()

        // This address draws the form's email error.
        submit(login, "bob@example", "secret-42")
        awaitText(login, "Enter a valid email address.")
        // Eight digits meet the length rule but break the not-only-digits rule.
        submit(login, "bob@example.org", "12345678")
        awaitText(login, "Use at least 8 characters, and not only digits.")
        // This password passes the form's rules, so this error comes from the server's credential
        // check.
        submit(login, "bob@example.org", "wrong-pass")
        awaitText(login, "Unable to log in with provided credentials.")
        // Switched to sign-up, a taken email is the server's email error.
        click(login, "New here? Create an account")
        // Awaiting "Sign up" confirms the form has switched before it is submitted with the
        // sign-up button.
        awaitText(login, "Sign up")
        submit(login, "bob@example.org", "secret-42", button = "Sign up")
        awaitText(login, "A user is already registered with this e-mail address.")

        // None of the four errors finished the screen or stored a token.
        assertFalse(login.isFinishing)
        assertNull(users.loadCurrentUser()!!.token)
    }

    @Test
    fun forgotPasswordAndTheLegalLinksOpenTheirPagesInACustomTab() {
        val login = openLogin()

        // Clicks [text] and returns the data URL of the ACTION_VIEW intent it started, failing if
        // nothing started.
        fun opened(text: String): String {
            click(login, text)
            awaitUntil({ "nothing opened for $text" }) { shadowOf(login).peekNextStartedActivity() != null }
            val intent = shadowOf(login).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            return intent.dataString!!
        }

        val reset = opened("Forgot password?")
        // The reset URL must carry its route and end with the app's login link, URL-encoded, as
        // redirectTo; reset is passed as the message so a failure shows the URL.
        assertTrue(reset, "route=reset-password" in reset && reset.endsWith("&redirectTo=metronaut%3A%2F%2Flogin"))
        assertTrue("route=eula" in opened("Terms of use"))
        assertTrue("route=privacy" in opened("Privacy policy"))
    }
}
