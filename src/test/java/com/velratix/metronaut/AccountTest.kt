/*
 * Launches MainActivity on a restarted full app graph that points at a BackendStub, opens the
 * Account tab, and drives its Compose screens by text through the app.testing helpers. signIn runs
 * before each test: it creates a server account, stores its token on the current user and
 * refreshes the session, so the tab opens as a signed-in free account. The screens load and save
 * on IO threads, so tests wait for text with awaitText or awaitUntil. They then check the
 * repository, the started intents or the support analytics. tearDown destroys the activity if one
 * was launched, then stops the graph and the server.
 */
package com.velratix.metronaut

import android.app.Activity
import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import app.testing.screenNodes
import app.testing.awaitText
import app.testing.launch
import app.testing.awaitUntil
import app.testing.click
import app.testing.type
import app.testing.restartAppGraph
import app.testing.stopAppGraph
import app.testing.screenTexts
import app.repository.ClassroomRepository
import app.domain.SchoolDataSource
import auth.EmailSignInParams
import app.model.CountdownMode
import app.model.user.LogLevel
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import repository.UserRepository
import stubs.server.BackendStub
import support.DeepLinkAnalytics

/** The Account tab of a signed-in user, against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class AccountTest {
    private val backend = BackendStub()
    private lateinit var main: ActivityController<MainActivity>
    /**
     * It is a getter rather than a stored value because restartAppGraph replaces the Koin graph in
     * each test.
     */
    private val users get() = GlobalContext.get().get<UserRepository>()

    @Before
    fun signIn() {
        // restartAppGraph closes the graph the application started and builds it again against the
        // local server.
        restartAppGraph("http://127.0.0.1:${backend.start()}")
        // The value createAccount returns is stored as the token, so later calls are signed with
        // it.
        users.updateUser(users.loadCurrentUser()!!.copy(token = backend.createAccount("ann@example.org", "secret-42")))
        // refreshSession gives the stored user the first name that the tab then shows.
        runBlocking { users.refreshSession(auth.User(firstName = "Ann")) }
    }

    @After
    fun tearDown() {
        // main is set only once openAccount has run, so the check avoids touching an uninitialized
        // property.
        if (::main.isInitialized) main.pause().stop().destroy()
        stopAppGraph(backend)
    }

    private fun openAccount(): Activity {
        // launch sets up the content provider that the activity needs before setting the activity
        // up.
        main = launch(MainActivity::class.java)
        val activity = main.get()
        // The tab bar appears only after the first screen has loaded, so the test waits before
        // clicking.
        awaitText(activity, "Account")
        click(activity, "Account")
        // Free account shows once the overview has loaded.
        awaitText(activity, "Free account")
        return activity
    }

    @Test
    fun theAccountTabShowsTheOverviewAndItsSupportRowsOpenSupport() {
        val activity = openAccount()

        assertTrue(screenTexts(activity).containsAll(listOf("Ann", "Plan", "Free", "Support", "Version 2.7.1")))
        click(activity, "Help center")
        click(activity, "Send feedback")
        val support = GlobalContext.get().get<DeepLinkAnalytics>()
        // Each support row counts one open in DeepLinkAnalytics, read here as a pair.
        assertEquals(1 to 1, support.helpCentersOpened to support.contactsOpened)
    }

    @Test
    fun aLevelChosenFromTheOverviewIsStoredAndShown() {
        val activity = openAccount()
        click(activity, "Level")
        awaitText(activity, "Intermediate")

        // Intermediate is the label that stores LogLevel._3.
        click(activity, "Intermediate")

        // The choice returns to the overview, which then shows the chosen level.
        awaitText(activity, "Free account")
        awaitText(activity, "Intermediate")
        assertEquals(LogLevel._3, users.loadCurrentUser()!!.preferences.level)
    }

    @Test
    fun subscribingOpensTheWebCheckout() {
        val activity = openAccount()

        click(activity, "Free account")

        // The checkout intent is started asynchronously, so the test polls until one is recorded,
        // then takes it.
        awaitUntil({ "no checkout opened" }) { shadowOf(activity).peekNextStartedActivity() != null }
        val checkout = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, checkout.action)
    }

    @Test
    fun theProfileStoresTheSchoolsAndAFirstNameEditIsSavedOnTheServerAndStored() {
        val activity = openAccount()
        click(activity, "Ann")
        awaitText(activity, "North Music School")
        // Opening the profile stores the two schools the server returns.
        assertEquals(2, GlobalContext.get().get<SchoolDataSource>().loadLocal().size)

        click(activity, "Rename")
        awaitText(activity, "Save")
        type(activity, "First name", "Anna")
        click(activity, "Save")

        awaitUntil({ "the first name was not stored" }) { users.loadCurrentUser()!!.firstName == "Anna" }
        awaitText(activity, "Anna")

        // Emptied in a second rename, the name marks its field and is not saved.
        click(activity, "Rename")
        awaitText(activity, "Save")
        type(activity, "First name", "")
        // An empty first name sets the field's error semantics, and Save then leaves the stored
        // name as it was.
        awaitUntil({ "the field is not marked" }) { screenNodes(activity).any { SemanticsProperties.Error in it.config } }
        click(activity, "Save")
        awaitText(activity, "Anna")
        assertEquals("Anna", users.loadCurrentUser()!!.firstName)
        // The session's user also keeps Anna, so the stored and session copies agree.
        assertEquals("Anna", runBlocking { users.getAccessToken() }!!.firstName)
    }

    @Test
    fun aTooLongDisplayNameShowsTheServersErrorAndTheScreenSettles() {
        // An older account: its stored user has a display name, which the server keeps as the nickname.
        users.updateUser(users.loadCurrentUser()!!.copy(displayName = "Annie"))
        val activity = openAccount()
        click(activity, "Annie")
        awaitText(activity, "Display name")
        // The display name's row comes first.
        click(activity, "Rename", first = true)
        awaitText(activity, "Save")
        // 31 characters is past the server's nickname limit, and the server answers with the
        // message awaited below.
        type(activity, "Display name", "n".repeat(31))

        click(activity, "Save")

        awaitText(activity, "Nickname is too long.")
        // Idling the main looper and then checking isIdle shows that no work is left running after
        // the error.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shadowOf(Looper.getMainLooper()).isIdle)
        // The rejected nickname is not stored.
        assertNull(users.loadCurrentUser()!!.nickname)
    }

    @Test
    fun aCountdownChoiceIsStored() {
        val activity = openAccount()
        click(activity, "Settings")
        awaitText(activity, "Countdown")

        // The last CountdownMode option is shown by its constant name.
        click(activity, CountdownMode.entries.last().name)

        awaitUntil({ "the countdown was not stored" }) { users.loadCurrentUser()!!.preferences.countdownMode == CountdownMode.entries.last() }
        // The versions the server supports.
        awaitText(activity, "Latest version 2.7.1, oldest supported 2.0.0")
    }

    private fun signInTeacher(vararg students: String): Activity {
        // The teacher account replaces the token from signIn, and each student is created in that
        // teacher's classroom.
        users.updateUser(users.loadCurrentUser()!!.copy(token = backend.createAccount("tom@example.org", "secret-42", teacher = true)))
        students.forEach { backend.createAccount(it, "secret-42", classroomOf = "tom@example.org") }
        runBlocking { users.refreshSession(auth.User(firstName = "Tom", instrumentId = 10, levelId = 1, genrePreference = 1)) }
        val activity = openAccount()
        // Home's sync brings the teacher's classrooms first.
        awaitUntil({ "no classroom synced" }) { GlobalContext.get().get<ClassroomRepository>().getAll().isNotEmpty() }
        click(activity, "My students")
        return activity
    }

    @Test
    fun aTeacherSeesTheStudentsOfTheClassroom() {
        // A student created for the teacher shows by its email address.
        awaitText(signInTeacher("bob@example.org"), "bob@example.org")
    }

    @Test
    fun aTeacherWithoutStudentsSharesAnInviteLinkThatNamesThem() {
        val activity = signInTeacher()
        awaitText(activity, "Invite students")

        click(activity, "Invite students")

        awaitUntil({ "no share sheet" }) { shadowOf(activity).peekNextStartedActivity() != null }
        val chooser = shadowOf(activity).nextStartedActivity
        // The chooser wraps the shared intent in EXTRA_INTENT, and its text must contain the
        // teacher's userId.
        val share = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_CHOOSER to "text/plain", chooser.action to share.type)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains(users.loadCurrentUser()!!.userId!!))
    }

    @Test
    fun loggingOutEmptiesTheUserAndReturnsToTheOnboardingStart() {
        val activity = openAccount()
        click(activity, "Ann")
        awaitText(activity, "Log out")

        click(activity, "Log out")
        awaitText(activity, "Log out of this device?")
        // The second Log out is the dialog's confirm button.
        click(activity, "Log out")

        // Strings shows on the onboarding start, so seeing it means the app has returned there.
        awaitText(activity, "Strings")
        assertNull(users.loadCurrentUser()!!.token)
    }

    @Test
    fun deletingTheAccountRemovesItOnTheServerThenLogsOut() {
        val activity = openAccount()
        click(activity, "Ann")
        awaitText(activity, "Delete account")

        click(activity, "Delete account")
        awaitText(activity, "Delete your account and everything in it? This cannot be undone.")
        // The second click confirms in the dialog.
        click(activity, "Delete account")

        awaitText(activity, "Strings")
        assertNull(users.loadCurrentUser()!!.token)
        // Signing in again with the same password fails, so the account is gone on the server as
        // well.
        val signIn = runBlocking { runCatching { users.authService.signIn(EmailSignInParams("ann@example.org", "secret-42")) } }
        assertTrue(signIn.isFailure)
    }
}
