package app.apple.signin

import android.app.Activity
import android.content.Intent
import android.os.Looper
import app.analytics.AnalyticsRepository
import app.analytics.AnalyticsRepositoryStandIn
import app.login.model.LoginMode
import app.login.model.LoginModel
import app.testing.awaitText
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
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.UserRepository
import stubs.server.BackendStub
import support.DeepLinkAnalytics

/** LoginActivity as the app opens it, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class LoginTest {
    private val backend = BackendStub()

    @Before
    fun setUp() {
        restartAppGraph("http://127.0.0.1:${backend.start()}")
    }

    @After
    fun tearDown() {
        shadowOf(Looper.getMainLooper()).idle()
        GlobalContext.get().get<AppDatabase>().close()
        stopKoin()
        backend.stop()
    }

    /** Opens the login screen as the subscription flow does. */
    private fun openLogin(): Activity {
        val intent = Intent(RuntimeEnvironment.getApplication(), LoginActivity::class.java)
            .putExtra("LoginModel", LoginModel(null, LoginMode.Subscription, null))
        return Robolectric.buildActivity(LoginActivity::class.java, intent).setup().get().also { awaitText(it, "Log in") }
    }

    private fun submit(login: Activity, email: String, password: String, button: String = "Log in") {
        type(login, "Email", email)
        type(login, "Password", password)
        click(login, button)
    }

    private val users get() = GlobalContext.get().get<UserRepository>()

    @Test
    fun aSignInStoresTheUserRunsWhatFollowsALoginAndAnswersOk() {
        backend.createAccount("bob@example.org", "secret-42")
        val login = openLogin()

        submit(login, "bob@example.org", "secret-42")

        awaitUntil({ "sign-in did not finish: ${screenTexts(login)}" }) { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        val user = users.loadCurrentUser()!!
        assertTrue(user.hasValidToken())
        assertEquals("bob@example.org", user.email)
        // LoginUseCase: support, Branch and the attribution know the user; the span ends tracked.
        assertEquals(Triple(user.userId, "bob@example.org", null), GlobalContext.get().get<DeepLinkAnalytics>().identity)
        assertEquals(user.userId, Branch.getInstance().identity)
        assertEquals(user.userId, AppsFlyerLib.getInstance().customerUserId)
        val events = (GlobalContext.get().get<AnalyticsRepository>() as AnalyticsRepositoryStandIn).events
        assertEquals("email", events.single { it.type == "login_end" }.properties["provider"])
    }

    @Test
    fun theFormShowsTheErrorsOfItsRulesAndOfTheServerAndStoresNothing() {
        backend.createAccount("bob@example.org", "secret-42")
        val login = openLogin()

        submit(login, "bob@example", "secret-42")
        awaitText(login, "Enter a valid email address.")
        submit(login, "bob@example.org", "12345678")
        awaitText(login, "Use at least 8 characters, and not only digits.")
        submit(login, "bob@example.org", "wrong-pass")
        awaitText(login, "Unable to log in with provided credentials.")
        // Switched to sign-up, a taken email is the server's email error.
        click(login, "New here? Create an account")
        awaitText(login, "Sign up")
        submit(login, "bob@example.org", "secret-42", button = "Sign up")
        awaitText(login, "A user is already registered with this e-mail address.")

        assertFalse(login.isFinishing)
        assertNull(users.loadCurrentUser()!!.token)
    }

    @Test
    fun forgotPasswordAndTheLegalLinksOpenTheirPagesInACustomTab() {
        val login = openLogin()

        fun opened(text: String): String {
            click(login, text)
            awaitUntil({ "nothing opened for $text" }) { shadowOf(login).peekNextStartedActivity() != null }
            val intent = shadowOf(login).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, intent.action)
            return intent.dataString!!
        }

        val reset = opened("Forgot password?")
        assertTrue(reset, "route=reset-password" in reset && reset.endsWith("&redirectTo=metronaut%3A%2F%2Flogin"))
        assertTrue("route=eula" in opened("Terms of use"))
        assertTrue("route=privacy" in opened("Privacy policy"))
    }
}
