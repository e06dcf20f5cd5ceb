/*
 * Drives the whole app under Robolectric, from the application's start through MainActivity's
 * first screens, and checks what the Koin graph, the analytics repository and the UI show. Most
 * tests call useBackend to start a BackendStub and rebuild the graph against its local port. They
 * then seed the current user through UserRepository before startMainActivity, so the start
 * destination sees that user. Each controller started by startMainActivity is kept in started, and
 * after every test it is paused, stopped and destroyed before stopAppGraph tears down the graph
 * and the backend. Screens are read and driven through Compose semantics nodes by the app.testing
 * helpers, which poll with awaitUntil instead of waiting a fixed time.
 */
package com.velratix.metronaut

import app.analytics.AnalyticsRepository
import app.analytics.AnalyticsRepositoryStandIn
import app.analytics.keys.AnalyticsKey
import com.appsflyer.AppsFlyerLib
import app.analytics.AppsFlyerProvider
import app.model.user.UserSubscription
import app.onboarding.PaywallCheckJob
import app.paywall.prefs.PaywallPrefs
import app.player.PlayerOption
import app.purchases.PurchasesHelper
import app.purchases.impl.PurchasesHelperImpl
import kotlinx.coroutines.Dispatchers
import org.robolectric.shadows.ShadowLog
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.onboarding2.SplashRoute
import app.model.user.Credentials
import app.model.user.LogLevel
import app.network2.NetworkConfiguration
import com.velratix.metronaut.login.ui.LoginActivity
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import stubs.server.BackendStub
import app.onboarding3.Home
import app.onboarding3.LoaderJobOwner
import app.onboarding3.NavigationTarget
import app.onboarding3.Onboarding
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import android.app.Activity
import android.content.Intent
import app.model.user.UserStatus
import java.net.ServerSocket
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.text.AnnotatedString
import app.link.parse.RawLink
import app.testing.awaitText
import app.testing.launch
import app.testing.awaitUntil
import app.testing.click
import app.testing.restartAppGraph
import app.testing.stopAppGraph
import app.testing.screenNodes
import app.testing.screenTexts
import app.testing.type
import deeplinks.DeepLinkViewModel
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertSame
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import repository.UserRepository
import app.domain.PerfStatsDataSource
import app.model.PerfStats
import app.model.sync.RoomSyncable

/** The app as Android starts it: MetronautApplication first. */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {
    /**
     * Controllers launched through startMainActivity, kept so tearDown can take each one down;
     * LoginActivity, launched directly in one test, is not added here.
     */
    private val started = mutableListOf<ActivityController<MainActivity>>()
    /**
     * Null until useBackend runs, so tests that never call it pass null to stopAppGraph.
     */
    private var backend: BackendStub? = null

    @After
    fun tearDown() {
        // Leaving the screen cancels its work before the graph goes.
        started.forEach { it.pause().stop().destroy() }
        stopAppGraph(backend)
    }

    /** Points the app's HTTP clients at the backend stand-in on this machine. */
    private fun useBackend(): Int =
        BackendStub().also { backend = it }.start().also { restartAppGraph("http://127.0.0.1:$it") }

    /**
     * There is no useBackend here, so the graph is the one the application built when it started;
     * the test checks that the start left Crashlytics collection on, AppsFlyer started, and a
     * signed-out user whose paying flag reached analytics as false.
     */
    @Test
    fun theApplicationStartsItsGraphAndTheOutsideSdks() {
        // Robolectric creates the manifest's application class before the test body runs, so this
        // is the instance the app itself started.
        val app = RuntimeEnvironment.getApplication()

        assertTrue(app is MetronautApplication)
        assertTrue(FirebaseCrashlytics.getInstance().isCrashlyticsCollectionEnabled)
        assertTrue(AppsFlyerLib.getInstance().isStarted)
        val koin = GlobalContext.get()
        // The signed-out user row, and the analytics defaults taken from it.
        assertEquals(false, koin.get<UserRepository>().loadCurrentUser()!!.hasValidToken())
        // The cast only holds while the graph binds AnalyticsRepositoryStandIn, which keeps the
        // user properties and events that these tests assert on.
        val analytics = koin.get<AnalyticsRepository>() as AnalyticsRepositoryStandIn
        assertEquals(false, analytics.userProperties[AnalyticsKey.IS_PAYING])
    }

    @Test
    fun anInstallsAttributionIsStoredAndItsAdvertisingIdLeftOutWhenThereIsNone() {
        // The conversion data asserted first is what the application's own start delivered, before
        // anything in this test ran.
        val analytics = GlobalContext.get().get<AnalyticsRepository>() as AnalyticsRepositoryStandIn
        // The install's first launch hands on its conversion data, an organic install, whose
        // channel and campaign become the user's properties.
        assertEquals(mapOf("afstatus" to "organic", "afchannel" to "AppStore", "afcampaign" to "Natural"),
            analytics.userProperties.filterKeys { it.startsWith("af") })
        // A later start hands on the same attribution again, which the app skips.
        AppsFlyerLib.getInstance().conversionData = mutableMapOf("is_first_launch" to false, "af_status" to "Non-organic", "media_source" to "newsletter", "campaign" to "spring")
        // Starting the provider again delivers that data; afstatus stays organic and the debug
        // event still counts one, so the repeat is dropped before it is recorded.
        GlobalContext.get().get<AppsFlyerProvider>().start()
        assertEquals("organic", analytics.userProperties["afstatus"])
        assertEquals(1, analytics.events.count { it.type == "[Debug] AppsFlyer onConversionDataSuccess" })
        // Play services are not on this device: the collection logs that there is no advertising id,
        // and none is set.
        awaitUntil({ "no collection logged" }) { ShadowLog.getLogs().any { "Failed to collect Google Ad ID" in it.msg.orEmpty() } }
        // Neither GAID nor GAID_LAT may have been set as a super property.
        assertTrue(AnalyticsKey.GAID !in analytics.superProperties && AnalyticsKey.GAID_LAT !in analytics.superProperties)
    }

    /**
     * Blocks until LoaderJobOwner publishes a non-null start destination, then unwraps its Result,
     * so a failed load throws here instead of returning; tests use it both to wait for the app's
     * start and to check where it went.
     */
    private fun startDestination(): NavigationTarget = runBlocking {
        val owner = GlobalContext.get().get<LoaderJobOwner>()
        val target = owner.startDestination.filterNotNull().first().getOrThrow()
        // Once a destination has been published, the owner must no longer be busy.
        assertEquals(false, owner.isBusy())
        target
    }

    /** Starts MainActivity as the launcher does and lets its first screen draw. */
    private fun startMainActivity(): ActivityController<MainActivity> {
        // The controller goes into started at once, so tearDown destroys it even if a later wait
        // fails.
        val controller = launch(MainActivity::class.java).also { started += it }
        // Waits for the start destination before letting time pass, so the first screen drawn is
        // the one for that destination.
        startDestination()
        // Advances the main looper's clock by one second so that posted work and the first
        // composition run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        return controller
    }

    /** A signed-in violinist's Search tab, with [query] typed. */
    private fun searchFor(query: String): Activity {
        // The backend has to be up and the graph rebuilt first, so the account and the session
        // refresh below reach it.
        useBackend()
        val users = GlobalContext.get().get<UserRepository>()
        // createAccount returns the token the backend issued; putting it on the stored user signs
        // them in.
        users.updateUser(users.loadCurrentUser()!!.copy(token = backend!!.createAccount("ann@example.org", "secret-42")))
        // The instrument, level and genre are the account's on the server too, as the session's
        // refresh takes them from there.
        runBlocking { users.refreshSession(auth.User(instrumentId = 10, levelId = 1, genrePreference = 1)) }
        val activity = startMainActivity().get()
        click(activity, "Search")
        // Polls until a node that accepts SetText appears, which is taken to be the search field.
        awaitUntil({ "no search field" }) { screenNodes(activity).any { SemanticsActions.SetText in it.config } }
        // Typing goes through the semantics SetText action instead of key events; single fails if
        // the screen holds more than one editable node.
        screenNodes(activity).single { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString(query))
        return activity
    }

    /**
     * Gives the stored user a token without creating any backend account, for a test that needs a
     * signed-in start but no server answers.
     */
    private fun signIn() {
        val users = GlobalContext.get().get<UserRepository>()
        // The literal token is only checked for presence, not validated by a server.
        users.updateUser(users.loadCurrentUser()!!.copy(token = "token"))
    }

    @Test
    fun aNewUserStartsInOnboardingAtTheInstrumentFamilies() {
        // The backend is started but no account is made, so the stored user stays signed out.
        useBackend()
        val activity = startMainActivity().get()

        awaitText(activity, "Strings")
        // A signed-out user starts at Onboarding(SplashRoute), and the families shown below are
        // its first choices.
        assertEquals(Onboarding(SplashRoute), startDestination())
        assertTrue(screenTexts(activity).containsAll(listOf("Strings", "Keyboards", "Flute")))
    }

    @Test
    fun onboardingStoresTheChoicesOpensSignUpThenTheStatusLeadsHome() {
        // This test walks the whole flow: onboarding choices, sign-up in LoginActivity, the status
        // question, then Home.
        useBackend()
        val activity = startMainActivity().get()

        awaitText(activity, "Strings")
        click(activity, "Strings")
        awaitText(activity, "Violin")
        click(activity, "Violin")
        awaitText(activity, "Beginner")
        click(activity, "Beginner")
        awaitText(activity, "Genre 2")
        click(activity, "Genre 2")
        // The last onboarding choice starts LoginActivity for sign-up; the test waits until
        // Robolectric records that start.
        awaitUntil({ "sign-up not opened" }) { shadowOf(activity).peekNextStartedActivity() != null }

        // Taking the intent removes it from the shadow's queue of started activities.
        val signUp = shadowOf(activity).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, signUp.component!!.className)
        // Robolectric does not start the recorded activity itself, so it is launched here with the
        // same intent.
        val login = launch(LoginActivity::class.java, signUp).get()
        awaitText(login, "Create your account")
        type(login, "Email", "ann@example.org")
        type(login, "Password", "secret-42")
        click(login, "Sign up")
        // Sign-up ends by finishing LoginActivity; the message shows the login screen's texts if
        // it never does.
        awaitUntil({ "sign-up did not finish: ${screenTexts(login)}" }) { login.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        // Hands the login result back to MainActivity as Android would, and onboarding then goes
        // on to the status question.
        shadowOf(activity).receiveResult(signUp, shadowOf(login).resultCode, shadowOf(login).resultIntent)
        awaitText(activity, "I'm a teacher")
        click(activity, "I'm a teacher")
        awaitText(activity, "Discover")

        val user = GlobalContext.get().get<UserRepository>().loadCurrentUser()!!
        // The three choices made above are stored in the user's preferences as instrument 10,
        // LogLevel._1 and Credentials._2.
        assertEquals(Triple(10, LogLevel._1, Credentials._2), Triple(user.preferences.instrumentId, user.preferences.level, user.preferences.genre))
        assertEquals(UserStatus.TEACHER to true, user.status to user.isTeacher)
        assertEquals("ann@example.org", user.email)
        assertTrue(user.hasValidToken())
        // The account is unpaid, so the onboarding's end showed its paywall, once.
        val koin = GlobalContext.get()
        val purchases = koin.get<PurchasesHelper>() as PurchasesHelperImpl
        // PlayerOption.ONBOARDING is the one record of the paywall shown at onboarding's end.
        assertEquals(listOf(PlayerOption.ONBOARDING), purchases.shown)
        // Builds the paywall check by hand from graph dependencies and this activity, so it can be
        // run again synchronously.
        val check = PaywallCheckJob(Dispatchers.IO, koin.get(), koin.get(), purchases, activity, koin.get())
        // Running it for the same unpaid user adds nothing to shown, as the paywall has already
        // been shown once.
        runBlocking { check(this) }
        assertEquals(1, purchases.shown.size)
        // A subscriber never gets it, even where it was not shown yet.
        koin.get<PaywallPrefs>().prefs.edit().clear().commit()
        val users = koin.get<UserRepository>()
        // An expiry date far in the future keeps the subscription active whenever the test runs.
        users.updateUser(users.loadCurrentUser()!!.copy(subscription = UserSubscription(productId = "year", expiresDate = "2099-01-01T00:00:00Z", store = "stripe")))
        runBlocking { check(this) }
        assertEquals(1, purchases.shown.size)
    }

    @Test
    fun aFailedFirstSyncShowsTheNetworkErrorAndBackLeavesTheApp() {
        // Binding port 0 gets a free port, and closing it at once leaves nothing listening there,
        // so every request fails to connect.
        val closedPort = ServerSocket(0).use { it.localPort }
        val base = "http://127.0.0.1:$closedPort"
        // Overrides NetworkConfiguration in the running graph with both base URLs on that port,
        // without any BackendStub.
        loadKoinModules(module { single { NetworkConfiguration(authBaseUrl = base, catalogBaseUrl = base) } })
        val activity = startMainActivity().get()

        awaitText(activity, "No connection. Check your network and try again.")
        assertTrue(screenTexts(activity).containsAll(listOf("Try again", "Back")))
        click(activity, "Back")
        // The Back choice finishes MainActivity, which leaves the app.
        awaitUntil({ "the app is still open" }) { activity.isFinishing }
    }

    @Test
    fun aSignedInUserStartsAtHomeOnItsTabs() {
        // A stored user holding a token the backend issued starts at Home(false), as asserted
        // below.
        useBackend()
        val users = GlobalContext.get().get<UserRepository>()
        users.updateUser(users.loadCurrentUser()!!.copy(token = backend!!.createAccount("ann@example.org", "secret-42")))

        val activity = startMainActivity().get()

        assertEquals(Home(false), startDestination())
        awaitText(activity, "Pieces for you")
        val texts = screenTexts(activity)
        // The four tab labels must all be on screen with Home's first content.
        assertTrue(texts.containsAll(listOf("My music", "Discover", "Search", "Account")))
    }

    @Test
    fun startingTheAppExchangesTheSessionsTokenForANewOne() {
        useBackend()
        val token = backend!!.createAccount("ann@example.org", "secret-42")
        val users = GlobalContext.get().get<UserRepository>()
        users.updateUser(users.loadCurrentUser()!!.copy(token = token))

        startMainActivity()

        // Polls until the session refresh has replaced the stored token with one that differs from
        // the one createAccount gave.
        awaitUntil({ "the session was not refreshed" }) { users.loadCurrentUser()!!.token != token }
        assertEquals("ann@example.org", users.loadCurrentUser()!!.email)
    }

    @Test
    fun choosingAHomeTabIsTracked() {
        // The user has a token but no backend runs, so Home opens without server data.
        signIn()
        val activity = startMainActivity().get()

        // Finds the Discover tab by its test tag instead of its text; a node without a tag counts
        // as an empty string.
        val discover = screenNodes(activity).single { it.config.getOrElse(SemanticsProperties.TestTag) { "" } == "DiscoverHomeItem" }
        discover.config[SemanticsActions.OnClick].action!!()

        val events = (GlobalContext.get().get<AnalyticsRepository>() as AnalyticsRepositoryStandIn).events
        // Exactly one tab event must be tracked, with Discovery as its scene.
        assertEquals(mapOf("scene" to "Discovery"), events.single { it.type == "selectedTabBarItem" }.properties)
    }

    @Test
    fun theMyMusicTabShowsTheUsersPractice() {
        useBackend()
        val users = GlobalContext.get().get<UserRepository>()
        users.updateUser(users.loadCurrentUser()!!.copy(token = backend!!.createAccount("ann@example.org", "secret-42")))
        val activity = startMainActivity().get()

        // The tab is chosen by its visible label.
        click(activity, "My music")

        awaitText(activity, "Your practice")
        assertTrue("Recently played" in screenTexts(activity))
    }

    @Test
    fun recentlyPlayedListsEveryPieceTheUserPlayed() {
        useBackend()
        val users = GlobalContext.get().get<UserRepository>()
        users.updateUser(users.loadCurrentUser()!!.copy(token = backend!!.createAccount("ann@example.org", "secret-42")))
        // The session refresh stores the profile on the server too, before practices are saved.
        runBlocking { users.refreshSession(auth.User(instrumentId = 10, levelId = 1, genrePreference = 1)) }
        // Seven practices, one a piece, sent by home's sync.
        val perfStats = GlobalContext.get().get<PerfStatsDataSource>()
        // The third argument, 1001 + 10 * it, runs 1001, 1011 up to 1061, differing for each of
        // the seven rows; each is marked needCreate so the sync sends it.
        perfStats.saveLocal((0..6).map {
            PerfStats("session-$it", 40, 1001 + 10 * it, null, null, 5021, 10, null, 60, "android", RoomSyncable(needCreate = true))
        })
        val activity = startMainActivity().get()
        // Waits until no stored practice still needs creating, which shows that the sync sent them
        // all.
        awaitUntil({ "the practices were not sent" }) { perfStats.loadLocal().none { it.syncable?.needCreate == true } }
        click(activity, "My music")
        awaitText(activity, "See all")

        click(activity, "See all")

        // My music's row shows six of them; the page shows all seven.
        val played = listOf("Violin Concerto in A minor", "Air on the G String", "Eine kleine Nachtmusik", "Rondo alla turca",
            "Flute Concerto in G", "Spring", "Minuet in G")
        // When "See all" is gone and all seven titles show, the full page has replaced the My
        // music row.
        awaitUntil({ "not every piece: ${screenTexts(activity)}" }) { "See all" !in screenTexts(activity) && screenTexts(activity).containsAll(played) }
    }

    @Test
    fun aCollectionRowOpensTheCollectionWithItsPieces() {
        useBackend()
        val users = GlobalContext.get().get<UserRepository>()
        users.updateUser(users.loadCurrentUser()!!.copy(token = backend!!.createAccount("ann@example.org", "secret-42")))
        val activity = startMainActivity().get()
        // The row is clicked only once Home has drawn it.
        awaitText(activity, "Baroque favourites")

        click(activity, "Baroque favourites")

        awaitText(activity, "Minuet in G")
        // Home's section title is gone, so the collection screen replaced Home instead of adding
        // to it.
        assertTrue("Pieces for you" !in screenTexts(activity))
        val events = (GlobalContext.get().get<AnalyticsRepository>() as AnalyticsRepositoryStandIn).events
        // The collection selection event carries collection.id 7 as an Int.
        assertEquals(7, events.single { it.type == "selected_collection" }.properties["collection.id"])
    }

    @Test
    fun aCollectionThatFailsToLoadShowsTheErrorAndLoadsOnRetry() {
        // Keeps the port so that the backend can restart on the same address the graph already
        // uses.
        val port = useBackend()
        val users = GlobalContext.get().get<UserRepository>()
        users.updateUser(users.loadCurrentUser()!!.copy(token = backend!!.createAccount("ann@example.org", "secret-42")))
        val activity = startMainActivity().get()
        awaitText(activity, "Baroque favourites")
        // Stopping the backend after Home has loaded makes only the collection's own request fail.
        backend!!.stop()

        click(activity, "Baroque favourites")

        awaitText(activity, "Something went wrong.")
        // Restarting on the same port lets Try again reach the backend without rebuilding the
        // graph.
        backend!!.start(port)
        click(activity, "Try again")
        awaitText(activity, "Minuet in G")
        assertTrue("Something went wrong." !in screenTexts(activity))
    }

    @Test
    fun theSearchTabFindsPiecesForTheWordsTyped() {
        val activity = searchFor("mozart")

        // Results follow the typed words; once Bach is gone, the results shown are for this query.
        awaitUntil({ "not Mozart's alone: ${screenTexts(activity)}" }) { "Johann Sebastian Bach" !in screenTexts(activity) }
        assertTrue(screenTexts(activity).containsAll(listOf("Wolfgang Amadeus Mozart", "Eine kleine Nachtmusik")))
        // The pieces row's "see all" searches that index alone.
        screenNodes(activity).first { node ->
            SemanticsActions.OnClick in node.config &&
                node.children.any { "See all" in it.config.getOrElse(SemanticsProperties.Text) { emptyList() }.map { t -> t.text } }
        }.config[SemanticsActions.OnClick].action!!()
        // The Composers section going away shows that only the pieces index is listed.
        awaitUntil({ "still every index: ${screenTexts(activity)}" }) { "Composers" !in screenTexts(activity) }
        assertTrue("Eine kleine Nachtmusik" in screenTexts(activity))
        // Words that find nothing show the empty state.
        screenNodes(activity).single { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("zzz"))
        // A query that matches nothing shows the empty-state text instead of a list.
        awaitText(activity, "Nothing found. Try other words.")
        // A search that cannot reach the server shows the network error.
        backend!!.stop()
        screenNodes(activity).single { SemanticsActions.SetText in it.config }.config[SemanticsActions.SetText].action!!(AnnotatedString("bach"))
        // With the backend stopped, the next query fails to connect and the network error replaces
        // the results.
        awaitText(activity, "No connection. Check your network and try again.")
    }

    @Test
    fun aSearchFilterNarrowsThePiecesFoundAndAResetBringsThemBack() {
        // The two letters match titles at several levels, so the filter has something to remove.
        val activity = searchFor("in")
        awaitText(activity, "Violin Concerto in A minor")

        click(activity, "Filters")
        awaitText(activity, "Beginner")
        click(activity, "Beginner")
        // Only the beginners' pieces are found.
        awaitUntil({ "not narrowed: ${screenTexts(activity)}" }) { "Violin Concerto in A minor" !in screenTexts(activity) }
        assertTrue(screenTexts(activity).containsAll(listOf("Air on the G String", "Spring", "Minuet in G")))
        val events = (GlobalContext.get().get<AnalyticsRepository>() as AnalyticsRepositoryStandIn).events
        // The filter selection event names its kind, and the Beginner choice reports difficulty.
        assertEquals("difficulty", events.single { it.type == "filters_select" }.properties["kind"])

        click(activity, "Reset")
        // After Reset the advanced piece is found again.
        awaitText(activity, "Violin Concerto in A minor")
    }

    @Test
    // A screen on which a page of 20 does not fit, so that its end shows only on scrolling.
    @Config(qualifiers = "w360dp-h400dp")
    fun aComposerFoundOpensHisWorksAndTheirNextPageComesOnScroll() {
        // The search reaches the composer before any of his works is opened.
        val activity = searchFor("bach")
        awaitText(activity, "Johann Sebastian Bach")

        click(activity, "Johann Sebastian Bach")
        // His 27 works for the violin, the first page of 20 …
        awaitText(activity, "Prelude No. 17")
        // Prelude No. 17 shown while No. 18 is not marks the end of the first page.
        assertTrue("Air on the G String" in screenTexts(activity) && "Prelude No. 18" !in screenTexts(activity))
        // … and the rest once the list is scrolled to its end.
        screenNodes(activity).first { SemanticsActions.ScrollBy in it.config }.config[SemanticsActions.ScrollBy].action!!(0f, 100000f)
        // Only the second page, fetched on scrolling, holds this piece.
        awaitText(activity, "Prelude No. 24")
        val events = (GlobalContext.get().get<AnalyticsRepository>() as AnalyticsRepositoryStandIn).events
        // The composer selection event carries collection.id 1.
        assertEquals(1, events.single { it.type == "selected_author" }.properties["collection.id"])
    }

    @Test
    fun aPieceChosenInASearchIsOfferedAgainAsALabelThatSearchesIt() {
        val activity = searchFor("nachtmusik")
        awaitText(activity, "Eine kleine Nachtmusik")
        click(activity, "Eine kleine Nachtmusik")
        // A lambda polled more than once: whether the search field exists tells whether the search
        // screen is showing.
        val searching = { screenNodes(activity).any { SemanticsActions.SetText in it.config } }
        // Opening the piece replaces the search screen, so the field disappears.
        awaitUntil({ "the piece did not open" }) { !searching() }
        (activity as MainActivity).onBackPressedDispatcher.onBackPressed()
        awaitUntil({ "not back at the search" }, searching)
        // Looked up on each call, so it reads the screen as it is at that moment.
        val field = { screenNodes(activity).single { SemanticsActions.SetText in it.config } }

        // An empty query shows the previously chosen piece again, as a label.
        field().config[SemanticsActions.SetText].action!!(AnnotatedString(""))
        awaitText(activity, "Eine kleine Nachtmusik")
        click(activity, "Eine kleine Nachtmusik")

        // Clicking the label puts its text into the field, read back from EditableText.
        awaitUntil({ "the label was not searched" }) { field().config.getOrElse(SemanticsProperties.EditableText) { AnnotatedString("") }.text == "Eine kleine Nachtmusik" }
    }

    @Test
    fun aPiecesMenuOpensItsRecommendations() {
        val activity = searchFor("nachtmusik")
        awaitText(activity, "Eine kleine Nachtmusik")

        // Opens the piece's overflow menu, whose label is the vertical ellipsis.
        click(activity, "⋮")
        awaitText(activity, "Similar")
        click(activity, "Similar")
        // The other violin pieces, from the recommendations that SyncConfigJob fetched.
        awaitText(activity, "Spring")
        assertTrue(screenTexts(activity).containsAll(listOf("Violin Concerto in A minor", "Air on the G String")))
        // The chosen piece itself is left out of its own recommendations.
        assertTrue("Eine kleine Nachtmusik" !in screenTexts(activity))
    }

    @Test
    fun aSubscriptionRedirectIsConsumedAndABranchLinkIsNot() {
        val controller = startMainActivity()
        val activity = controller.get()
        // Read before any new intent arrives; it must still be empty at the end.
        val links = GlobalContext.get().get<DeepLinkViewModel>().flow.replayCache
        val launch = activity.intent

        // The subscribe/cancel redirect is consumed, so MainActivity keeps its launch intent.
        controller.newIntent(Intent(Intent.ACTION_VIEW, Uri.parse("metronaut://subscribe/cancel")))
        assertSame(launch, activity.intent)

        // A link carrying the branch_force_new_session extra, delivered as a new intent.
        val branchLink = Intent(Intent.ACTION_VIEW, Uri.parse("https://metronaut.app.link/offer")).putExtra("branch_force_new_session", true)
        controller.newIntent(branchLink)
        // This link does replace the activity's intent, and its URI is published to
        // DeepLinkViewModel as a RawLink.
        assertSame(branchLink, activity.intent)
        assertEquals(RawLink(Uri.parse("https://metronaut.app.link/offer")), GlobalContext.get().get<DeepLinkViewModel>().flow.replayCache.last().appLink)
        assertTrue(links.isEmpty())
    }
}
