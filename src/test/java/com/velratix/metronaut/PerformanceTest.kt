/*
 * Opens a piece on the performance screen against a BackendStub and checks how the native screen,
 * its PerformanceViewModel and the score page in a WebView talk to each other. openAPiece signs in
 * a user with a violin profile, launches MainActivity, opens the Discover row's piece, and waits
 * until the loadData script has run and loading has ended; tearDown destroys the activity and
 * stops the graph. The test plays the page's side: scripts collects the JavaScript the app
 * evaluates, and bridge is the object registered under JSI, whose callbacks the test calls as the
 * page would. Assertions read the view model's uiState, the analytics events, shared preferences
 * and files in the cache directory.
 */
package com.velratix.metronaut

import android.app.Activity
import android.content.Context
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import androidx.core.view.children
import app.analytics.AnalyticsRepository
import app.analytics.AnalyticsRepositoryStandIn
import app.audio.AudioFocusPlayer
import app.performance.SelectedAccompanimentEvent
import app.performance2.PerformanceViewModel
import app.performance2.LoadFailedException
import app.performance2.VersionRestoreException
import app.notation.HandSelection
import androidx.media3.exoplayer.ExoPlayer
import app.testing.awaitText
import app.testing.launch
import app.testing.awaitUntil
import app.testing.click
import app.testing.restartAppGraph
import app.testing.stopAppGraph
import app.testing.screenTexts
import audio.AudioInterface
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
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
import java.io.ByteArrayInputStream
import java.time.Duration
import java.io.File
import java.nio.ByteBuffer
import java.nio.ByteOrder
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintDocumentAdapter
import app.data.PerfStatsRepository
import android.content.Intent
import app.model.user.UserSubscription
import app.testing.RecordingPrintManager
import org.robolectric.annotation.Config
import kotlin.math.pow
import app.performance2.RecommendationContinuation

/** The performance screen, opened from a Discover row against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class PerformanceTest {
    /**
     * Set in openAPiece; its filesOnline flag makes the pieces' files fail to download while
     * false.
     */
    private lateinit var backend: BackendStub
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: Activity
    /**
     * Reassigned by openThePiece, since opening the piece again makes a new WebView.
     */
    private lateinit var page: WebView

    @Before
    fun openAPiece() {
        backend = BackendStub()
        // Starts the backend on a free port and rebuilds the graph against it before any user is
        // seeded.
        restartAppGraph("http://127.0.0.1:${backend.start()}")
        val users = GlobalContext.get().get<UserRepository>()
        users.updateUser(users.loadCurrentUser()!!.copy(token = backend.createAccount("ann@example.org", "secret-42")))
        // The violin profile makes Discover list the piece that openThePiece clicks.
        runBlocking { users.refreshSession(auth.User(instrumentId = 10, levelId = 1, genrePreference = 1)) }
        controller = launch(MainActivity::class.java)
        activity = controller.get()
        awaitText(activity, "Violin Concerto in A minor")
        openThePiece()
        // The failure message includes the scripts and state, to show where loading stopped.
        awaitUntil({ "the piece did not load: ${scripts()} ${state().error} ${state().isLoading}" }) { scripts().any { "performanceInitializer.loadData" in it } && !state().isLoading }
    }

    /** Opens the piece from the Discover row, and its page loads. */
    private fun openThePiece() {
        click(activity, "Violin Concerto in A minor")
        // The WebView exists only once the performance screen is showing.
        awaitUntil({ "no score page" }) { webView() != null }
        page = webView()!!
        // Clears scripts from an earlier page, so counts of loadData start again at zero.
        evaluated.clear()
        // The page has loaded, as Android tells the web view's client.
        shadowOf(page).webViewClient.onPageFinished(page, page.url)
    }

    @After
    fun tearDown() {
        // Taking the activity down first stops its work before the graph goes.
        controller.pause().stop().destroy()
        stopAppGraph(backend)
    }

    private fun webView(): WebView? {
        // Flattens the view tree depth first, each parent before its children.
        fun views(view: View): List<View> = listOf(view) + ((view as? ViewGroup)?.children?.flatMap { views(it) }?.toList() ?: emptyList())
        return views(activity.window.decorView).filterIsInstance<WebView>().firstOrNull()
    }

    /**
     * Scripts seen so far; the shadow keeps only the last one, so scripts appends it each time it
     * changes.
     */
    private val evaluated = mutableListOf<String>()

    /** Every script that the app has run in the page so far. */
    private fun scripts(): List<String> {
        // A script equal to the last recorded one is not added again, so repeated calls do not
        // duplicate it; only the latest script at each call is seen.
        shadowOf(page).lastEvaluatedJavascript?.let { if (evaluated.lastOrNull() != it) evaluated += it }
        return evaluated
    }

    private fun awaitScript(part: String) {
        // Runs pending main-looper work first, so a script posted by the click has been evaluated.
        shadowOf(Looper.getMainLooper()).idle()
        // Waits for the most recent script to contain part; the message shows the first 80
        // characters of each script.
        awaitUntil({ "'$part' not sent: ${scripts().map { it.take(80) }}" }) { scripts().lastOrNull()?.contains(part) == true }
    }

    /**
     * The object the app registered under JSI is the view model itself, so calling its methods
     * stands for calls from the page.
     */
    private val bridge get() = shadowOf(page).getJavascriptInterface("JSI") as PerformanceViewModel

    private fun state() = bridge.uiState.value

    @Test
    fun aDiscoverRowOpensThePieceAndItsScoreReachesThePage() {
        // The latest loadData script, which carries the piece's data inline.
        val load = scripts().last { "performanceInitializer.loadData" in it }
        // The score, the cue file, the piece's details and the configuration.
        assertTrue(load.take(200), "<score-partwise>" in load && "BPM 90" in load && "\"title\":\"Allegro moderato\"" in load)
        assertEquals(listOf("Original", "Practice"), state().versions.versions.map { it.label })
        assertTrue("Allegro moderato" in screenTexts(activity))
        val events = (GlobalContext.get().get<AnalyticsRepository>() as AnalyticsRepositoryStandIn).events
        // The piece selection event carries piece.id 1001.
        assertEquals(1001, events.single { it.type == "selected_piece" }.properties["piece.id"])
    }

    @Test
    fun playAndPauseReachThePageThenThePlayer() {
        // The cast lets the test read isPlaying on the player the graph binds.
        val player = GlobalContext.get().get<AudioInterface>() as AudioFocusPlayer
        click(activity, "Play")
        // The click only asks the page to play; the player waits for the page's answer below.
        awaitScript("window.metronaut.performance.play()")
        // The page answers that it plays: the accompaniment starts.
        bridge.onStatusChanged("playing")
        assertTrue(player.isPlaying)
        awaitText(activity, "Pause")

        click(activity, "Pause")
        awaitScript("window.metronaut.performance.stop()")
        // The page's "paused" answer stops the accompaniment, and the button goes back to Play.
        bridge.onStatusChanged("paused")
        assertEquals(false, player.isPlaying)
        awaitText(activity, "Play")
    }

    @Test
    fun listenPlaysWithTheSoloAndTheTempoSetsThePlayersSpeed() {
        click(activity, "Listen")
        awaitScript("window.metronaut.performance.play()")
        // With a recording of the solo, listening opens the balance between the two.
        awaitText(activity, "Solo: 50%")
        // Listening with the solo sets the playing mode to WithSolo.
        assertEquals(RecommendationContinuation.WithSolo, state().currentPlayingMode)
        click(activity, "+")
        awaitText(activity, "Solo: 75%")
        // The balance is tracked with the value that it was set to.
        val events = (GlobalContext.get().get<AnalyticsRepository>() as AnalyticsRepositoryStandIn).events
        // The value is the float 0.75, matching the 75% shown.
        assertEquals(0.75f, events.last { it.type == "performance_action" }.properties["value"])

        click(activity, "Close")
        click(activity, "Tempo")
        awaitText(activity, "Tempo: 100%")
        click(activity, "Slower")
        // One step slower gives a speed of 2^-0.25, about 0.841, shown rounded as 84%.
        awaitText(activity, "Tempo: 84%")
        // The config keeps the reciprocal, 2^0.25, about 1.189, as its playbackRate.
        assertEquals(2f.pow(0.25f), state().config.playbackRate!!, 0.001f)
        // The recording plays at 84% of its speed, and the page's clock follows it.
        val player = GlobalContext.get().get<AudioInterface>() as AudioFocusPlayer
        @Suppress("UNCHECKED_CAST")
        val players = AudioFocusPlayer::class.java.getDeclaredField("players").apply { isAccessible = true }.get(player) as Array<ExoPlayer?>
        assertEquals(2f.pow(-0.25f), players[0]!!.playbackParameters.speed, 0.001f)
        bridge.onStatusChanged("playing")
        // Ten seconds of main-looper time at speed 0.841 should move the audio clock about 8.41
        // seconds, within 0.05.
        val start = bridge.getAudioTime()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        assertEquals(10 * 2f.pow(-0.25f), bridge.getAudioTime() - start, 0.05f)
    }

    @Test
    fun aVersionAndATranspositionAreKeptAndSentToThePage() {
        click(activity, "Settings")
        awaitText(activity, "Versions")
        click(activity, "Versions")
        // The first commit's version list: the group's difficulty level, then each version.
        awaitText(activity, "EASY")
        click(activity, "Practice of Allegro moderato")
        // The other version's score is loaded into the page, and the change is tracked.
        awaitUntil({ "no second load" }) { scripts().count { "performanceInitializer.loadData" in it } == 2 && !state().isLoading }
        // The chosen version is now the selected accompaniment, pk 5501.
        assertEquals(5501, state().versions.findSelectedAccompaniment()!!.pk)
        assertTrue("BPM 120" in scripts().last { "performanceInitializer.loadData" in it })
        // Its recording came at 8 kHz and was converted to 48 kHz before the player got it: the
        // WAV header's sample rate.
        val converted = File(activity.cacheDir, "5501-48.wav").readBytes()
        // A canonical WAV header keeps the sample rate as a little-endian 32-bit int at byte
        // offset 24.
        assertEquals(48000, ByteBuffer.wrap(converted, 24, 4).order(ByteOrder.LITTLE_ENDIAN).int)
        val events = (GlobalContext.get().get<AnalyticsRepository>() as AnalyticsRepositoryStandIn).events
        // The version change is tracked as a SelectedAccompanimentEvent carrying its id.
        assertEquals(5501, (events.single { it.type == "selected_accompaniment" } as SelectedAccompanimentEvent).accompanimentId)

        click(activity, "Close")
        // Waits for the sheet to close before opening Settings again.
        awaitUntil({ "the sheet stays" }) { "Close" !in screenTexts(activity) }
        click(activity, "Settings")
        awaitText(activity, "Transposition")
        click(activity, "Transposition")
        awaitText(activity, "Octave: 0")
        click(activity, "+")
        // The octave change reaches the page as an updateSetting call.
        awaitScript("updateSetting(\"transpositionOctave\", 1)")
        val settings = activity.getSharedPreferences("metronaut", Context.MODE_PRIVATE)
        // It is also saved as the string "1" under performance.transpositionOctave.
        assertEquals("1", settings.getString("performance.transpositionOctave", null))
        // The transposition clef goes from FilterEventMapper kind 25, through kind 22, to the page.
        click(activity, "F")
        awaitScript("updateSetting(\"clef\", \"F4\")")

        // The display clef goes from the picker (FilterEventMapper kinds 19, then 20) to the page.
        click(activity, "Close")
        awaitUntil({ "the sheet stays" }) { "Close" !in screenTexts(activity) }
        click(activity, "Settings")
        awaitText(activity, "Display")
        click(activity, "Display")
        awaitText(activity, "G_P8")
        click(activity, "G_P8")
        // The display clef reaches the page through the same updateSetting call, with its own
        // value.
        awaitScript("updateSetting(\"clef\", \"G2+1\")")
    }

    @Test
    fun aVersionWhoseFilesFailToLoadShowsItsErrorAndTheVersionPlayedStays() {
        // The version that was playing before the failed change, to compare against afterwards.
        val played = state().versions.findSelectedAccompaniment()!!.pk
        // With the files offline, the chosen version's download fails.
        backend.filesOnline = false
        click(activity, "Settings")
        awaitText(activity, "Versions")
        click(activity, "Versions")
        awaitText(activity, "EASY")

        click(activity, "Practice of Allegro moderato")

        // The failed change reports a VersionRestoreException once loading has finished.
        awaitUntil({ "no error: ${state().error}" }) { state().error is VersionRestoreException && !state().isLoading }
        awaitText(activity, "Retry")
        // The selected accompaniment is still the one that was playing.
        assertEquals(played, state().versions.findSelectedAccompaniment()!!.pk)
    }

    @Test
    fun aChosenHandLoadsThatHandsPartOfTheVersionClosestToTheLevelPlayed() {
        // The piece opens with the right hand selected.
        assertEquals(HandSelection.Right, state().versions.findSelectedAccompaniment()!!.handSide())
        click(activity, "Settings")
        awaitText(activity, "Versions")
        click(activity, "Versions")
        awaitText(activity, "Left hand")

        // The first commit's CallbackInvoker index 20.
        click(activity, "Left hand")

        // The original's left hand, not the easier practice version's, is what plays and shows.
        awaitUntil({ "no second load" }) { scripts().count { "performanceInitializer.loadData" in it } == 2 && !state().isLoading }
        // The left hand that loads is pk 5002, not the practice version's.
        assertEquals(5002, state().versions.findSelectedAccompaniment()!!.pk)
        assertTrue("BPM 100" in scripts().last { "performanceInitializer.loadData" in it })
        // The left hand's recording is cached under its pk.
        assertTrue(File(activity.cacheDir, "5002.wav").exists())
        // The hand is kept for the next loads.
        assertEquals("Left", activity.getSharedPreferences("metronaut", Context.MODE_PRIVATE).getString("performance.hand", null))
    }

    @Test
    @Config(shadows = [RecordingPrintManager::class])
    fun printingHandsTheDownloadedPdfToThePrintServiceForASubscriber() {
        // A free user is sent to the subscription's web checkout instead.
        click(activity, "Settings")
        awaitText(activity, "Print")
        click(activity, "Print")
        awaitUntil({ "no checkout opened" }) { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).nextStartedActivity.action)
        // No print adapter reached RecordingPrintManager, the shadow registered above, for the
        // free user.
        assertEquals(null, RecordingPrintManager.adapter)

        val users = GlobalContext.get().get<UserRepository>()
        // An active subscription lets the same Print choice reach the print service.
        users.updateUser(users.loadCurrentUser()!!.copy(subscription = UserSubscription(productId = "year", expiresDate = "2099-01-01T00:00:00Z", store = "stripe")))
        click(activity, "Print")
        // The subscriber's Print hands an adapter to the print service.
        awaitUntil({ "nothing printed" }) { RecordingPrintManager.adapter != null }
        // The print service asks the adapter for its pages, and it writes the score's PDF.
        val out = File(activity.cacheDir, "printed.pdf")
        // Calls onWrite as the print service would, writing into a new file; the callback is an
        // empty subclass.
        ParcelFileDescriptor.open(out, ParcelFileDescriptor.MODE_CREATE or ParcelFileDescriptor.MODE_WRITE_ONLY).use { target ->
            RecordingPrintManager.adapter!!.onWrite(arrayOf(PageRange.ALL_PAGES), target, null, object : PrintDocumentAdapter.WriteResultCallback() {})
        }
        // ISO-8859-1 maps each byte to one char, so the raw PDF can be searched for its header and
        // its title.
        assertTrue(String(out.readBytes(), Charsets.ISO_8859_1).let { it.startsWith("%PDF") && "Violin Concerto in A minor" in it })
        // The print job is named after the piece.
        assertEquals("Violin Concerto in A minor", RecordingPrintManager.job)
    }

    @Test
    fun leavingAfterPlayingUploadsThePracticeAndShowsTheSummary() {
        // The page reports a performance of twelve seconds.
        bridge.onEventTracked("""{"event_type":"Performance","event_properties":{"duration":12},"time":1}""")
        // Runs the work the bridge call posted to the main thread.
        shadowOf(Looper.getMainLooper()).idle()
        // The page's event is tracked with the screen's own properties.
        val analytics = GlobalContext.get().get<AnalyticsRepository>() as AnalyticsRepositoryStandIn
        // The tracked event gets the screen's mode, playAlong, added to the page's own properties.
        assertEquals("playAlong", analytics.events.single { it.type == "Performance" }.properties["mode"])
        // The screen stays on while the performance shows.
        val keepOn = android.view.WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
        // The flag is set in the window's attributes while the performance shows.
        assertEquals(keepOn, activity.window.attributes.flags and keepOn)
        // Going back from the performance opens its summary.
        controller.get().onBackPressedDispatcher.onBackPressed()

        awaitText(activity, "Play next")
        // The keep-screen-on flag is cleared once the summary shows.
        assertEquals(0, activity.window.attributes.flags and keepOn)
        assertTrue(screenTexts(activity).any { it.startsWith("You played") })
        assertTrue("Air on the G String" in screenTexts(activity))
        // The screen's span began when it resumed and ended when the summary replaced it.
        assertEquals(listOf("performance_begin", "performance_end"), analytics.events.map { it.type }.filter { it.startsWith("performance_") })
        // The practice went to Room, then the sync sent it to the server.
        val practice = GlobalContext.get().get<PerfStatsRepository>()
        // Waits until the single stored practice no longer needs creating, which shows that the
        // sync sent it.
        awaitUntil({ "not sent: ${practice.loadLocal()}" }) { practice.loadLocal().singleOrNull()?.syncable?.needCreate == false }
        // The stored practice belongs to the accompaniment that was played, 5001.
        assertEquals(5001, practice.loadLocal().single().accompanimentId)
    }

    @Test
    fun aPageErrorShowsUntilItIsDismissed() {
        // A subresource request for a script in the app's assets, built by hand to feed to the
        // client.
        val request = object : WebResourceRequest {
            override fun getUrl() = android.net.Uri.parse("file:///android_asset/performance-score/score.js")
            override fun isForMainFrame() = false
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        }
        // A 404 response with an empty body.
        val response = WebResourceResponse("text/javascript", "utf-8", 404, "Not Found", emptyMap(), ByteArrayInputStream(ByteArray(0)))
        // Calls the WebView client's HTTP error callback directly, as the WebView would for a
        // failed request.
        shadowOf(page).webViewClient.onReceivedHttpError(page, request, response)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200))
        awaitUntil({ "no error: ${screenTexts(activity)}" }) { screenTexts(activity).any { "404 Not Found" in it } }
        // While the error shows, the controls are disabled.
        assertEquals(false, state().isControlsEnabled)

        // Dismissing this error only clears it.
        click(activity, "Close")
        awaitUntil({ "the error stays" }) { screenTexts(activity).none { "404 Not Found" in it } }
        // Closing the error enables the controls again.
        assertTrue(state().isControlsEnabled)
    }

    @Test
    fun retryAfterAFailedDownloadLoadsThePieceAgain() {
        // The host of the pieces' files is down when the piece is opened again.
        backend.filesOnline = false
        // Leaves the piece and waits until its WebView is gone, so openThePiece finds the new one.
        controller.get().onBackPressedDispatcher.onBackPressed()
        awaitUntil({ "still on the piece" }) { webView() == null }
        openThePiece()
        awaitText(activity, "Retry")
        // The failed download reports a LoadFailedException and offers Retry.
        assertTrue(state().error is LoadFailedException)

        backend.filesOnline = true
        click(activity, "Retry")

        // scripts was cleared by openThePiece, so the loadData counted here comes from this
        // reopening of the piece.
        awaitUntil({ "not loaded again: ${state().error}" }) { scripts().any { "performanceInitializer.loadData" in it } && !state().isLoading }
        // A successful retry leaves no error in the state.
        assertEquals(null, state().error)
    }
}
