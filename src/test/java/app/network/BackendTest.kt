/*
 * Runs the app's repositories and HTTP clients, built by the Koin graph, against a BackendStub
 * server started on a local port for each test. setUp starts the server first and points the auth
 * and catalog base URLs at it. tearDown closes the database before stopping Koin and the server.
 * Tests that need a user call signIn, which creates the account on the server and stores the auth
 * response, so the repositories find the token locally. The assertions fix the titles, widget
 * types and ids the server returns, plus how sync and a refused token behave.
 */
package app.network

import android.app.Application
import app.data.StaticDataRepository
import app.data.UserRepository
import app.flow.SubmitTicketCoroutine
import app.domain.PerfStatsDataSource
import app.model.EntityType
import app.model.Opus
import app.model.PerfStats
import app.model.Stats
import app.model.StatsMode
import app.model.WidgetType
import app.model.sync.RoomSyncable
import app.model.sync.SyncRequest
import app.model.request.CollectionRequest
import app.model.request.DiscoverRequest
import app.model.request.MyMusicRequest
import app.model.request.WidgetsRequestParams
import app.repository.ClassroomRepository
import app.repository.CollectionRepository
import app.repository.SessionRepository
import app.repository.VersionRepository
import app.repository.WidgetsRepository
import app.sync.SyncManager
import auth.AuthApi
import auth.EmailSignInParams
import com.velratix.metronaut.core.database.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.assertThrows
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import search.SearchIndex
import stubs.server.BackendStub
import app.testing.startAppGraph
import java.io.File
import java.net.URL

/** The app's HTTP clients against the backend stand-in on this machine. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BackendTest {
    /**
     * Each test instance gets its own server; start returns the port it bound.
     */
    private val backend = BackendStub()
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        // The server is listening before any client is built, since the graph takes its base URL.
        val base = "http://127.0.0.1:${backend.start()}"
        koin = startAppGraph(base)
    }

    @After
    fun tearDown() {
        // The database comes from the graph, so it is closed before stopKoin drops the graph; the
        // server stops last.
        koin.get<AppDatabase>().close()
        stopKoin()
        backend.stop()
    }

    /** Signs in as the app does and stores the user; returns the token. */
    private fun signIn(teacher: Boolean = false): String = runBlocking {
        // The account exists only on the server until saveAuthResponse stores the returned user
        // and token, which later repository calls read.
        backend.createAccount("ann@example.org", "secret-42", teacher)
        val response = koin.get<AuthApi>().signIn(EmailSignInParams("ann@example.org", "secret-42"))
        koin.get<UserRepository>().saveAuthResponse(response)
        response.token
    }

    @Test
    fun staticDataIsDownloadedIntoTheDatabase() = runBlocking {
        val repository = koin.get<StaticDataRepository>()

        // getRemote fetches the static data and saveLocal writes it. The load calls below read
        // only the database, so they check what was stored.
        repository.saveLocal(repository.getRemote())

        val families = repository.loadInstrumentFamilies()
        assertEquals(listOf("Strings", "Keyboards", "Flute"), families.map { it.name })
        assertEquals(listOf("Violin", "Viola"), families[0].children.map { it.name })
        // Instrument 10 is stored with one close instrument, id 11.
        assertEquals(listOf(11), repository.loadInstrument(10).closeInstruments)
    }

    @Test
    fun discoverListsThePiecesForTheInstrument() = runBlocking {
        // token is null, so discover is requested without a signed-in user.
        val cards = koin.get<WidgetsRepository>().queryItems(DiscoverRequest(instrument = 20, level = 1, genre = 1, countryCode = "US", token = null))

        val pieces = cards.widgets.first { it.widgetType == WidgetType.PIECES }
        assertEquals(listOf("Rondo alla turca", "Minuet in G"), pieces.entities!!.map { (it as Opus).title })
        // The second row is a collections row, so the widgets keep the order they arrive in.
        assertEquals(WidgetType.COLLECTIONS, cards.widgets[1].widgetType)
    }

    @Test
    fun aSearchReturnsAPageAndThenTheNextPage() = runBlocking {
        val search = SubmitTicketCoroutine(koin.get())
        // limit is 2, so offset 0 gives the first two results and offset 2 gives the next two.
        fun page(offset: Int) = WidgetsRequestParams(instrument = 10, level = 1, genre = 1, countryCode = "US", token = null,
            searchIndex = SearchIndex.PIECES, query = "", filters = null, offset = offset, limit = 2)

        val first = search.submit(page(0)).widgets.single()
        val second = search.submit(page(2)).widgets.single()

        assertEquals(WidgetType.OPUS_SEARCH_ALL, first.widgetType)
        assertEquals(listOf("Violin Concerto in A minor", "Air on the G String"), first.entities!!.map { (it as Opus).title })
        assertEquals(listOf("Eine kleine Nachtmusik", "Spring"), second.entities!!.map { (it as Opus).title })
        // Without an index, the top hits of every index come back as rows.
        val rows = search.submit(page(0).copy(searchIndex = null, query = "mozart")).widgets
        assertEquals(listOf(WidgetType.PIECES, WidgetType.AUTHORS, WidgetType.COLLECTIONS), rows.map { it.widgetType })
        assertEquals("Wolfgang Amadeus Mozart", (rows[1].entities!!.single() as app.model.Author).fullName)
    }

    @Test
    fun uploadedPracticeShowsInMyMusic() = runBlocking {
        val token = signIn()
        val perfStats = koin.get<PerfStatsDataSource>()
        // This row has no syncable state; its value 95 is what the stats row reports below.
        perfStats.saveLocal(listOf(PerfStats("session-1", 40, 1021, null, null, 5021, 10, null, 95, "android", null)))

        // After this call the server holds session-1, which both the returned list and getRemote
        // confirm.
        val uploaded = perfStats.collectSyncedIds(arrayListOf("session-1"))
        val cards = koin.get<SessionRepository>().loadStats(MyMusicRequest(10, 1, 1, "US", token))

        assertEquals(listOf("session-1"), uploaded.map { it.id })
        assertEquals(listOf("session-1"), perfStats.getRemote().map { it.id })
        val played = cards.widgets.first { it.widgetType == WidgetType.OPUS_MY_MUSIC_RECENTLY_PLAYED }
        assertEquals(listOf("Eine kleine Nachtmusik"), played.entities!!.map { (it as Opus).title })
        // Only the duration statistics stay on the stats row.
        val stats = cards.widgets.first { it.entityType == EntityType.STATS }.entities!!.map { it as Stats }
        assertEquals(listOf(Stats(StatsMode.duration, 95)), stats)
    }

    @Test
    fun aSyncSendsThePracticeStoredSinceTheLastOneAndBringsTheServersRowsAndTheInstruments() = runBlocking {
        signIn()
        val perfStats = koin.get<PerfStatsDataSource>()
        // One practice is on the server already, from another device.
        perfStats.saveLocal(listOf(PerfStats("session-1", 40, 1021, null, null, 5021, 10, null, 95, "android", null)))
        perfStats.collectSyncedIds(arrayListOf("session-1"))
        // clearLocal removes session-1 from the database, so only the server has it when the sync
        // starts.
        perfStats.clearLocal()
        // RoomSyncable(needCreate = true) marks session-2 as still to be sent.
        perfStats.saveLocal(listOf(PerfStats("session-2", 40, 1021, null, null, 5021, 10, null, 60, "android", RoomSyncable(needCreate = true))))

        // A full sync sends session-2, brings back session-1 and fetches the static data, as the
        // four assertions check.
        SyncManager(koin.get(), koin.get(), perfStats, koin.get(), this).sync(SyncRequest.Full)

        assertEquals(listOf("session-1", "session-2"), perfStats.getRemote().map { it.id })
        // The local ids are sorted before comparing, since their stored order is not asserted.
        assertEquals(listOf("session-1", "session-2"), perfStats.loadLocal().map { it.id }.sorted())
        // After a successful upload, session-2's needCreate is false.
        assertEquals(false, perfStats.loadLocal().first { it.id == "session-2" }.syncable!!.needCreate)
        assertEquals(listOf("Strings", "Keyboards", "Flute"), koin.get<StaticDataRepository>().loadInstrumentFamilies().map { it.name })
    }

    @Test
    fun aRefusedUploadStopsTheSyncAndKeepsThePracticeForTheNextOne() = runBlocking {
        signIn()
        val users = koin.get<UserRepository>()
        // Replacing the stored token makes the server refuse the upload.
        users.updateUser(users.loadCurrentUser()!!.copy(token = "revoked"))
        val perfStats = koin.get<PerfStatsDataSource>()
        perfStats.saveLocal(listOf(PerfStats("session-3", 40, 1021, null, null, 5021, 10, null, 60, "android", RoomSyncable(needCreate = true))))

        // runCatching captures the failure instead of ending the test, so the row can be checked
        // afterwards.
        val sync = runCatching { SyncManager(koin.get(), koin.get(), perfStats, koin.get(), this).sync(SyncRequest.Full) }

        assertTrue(sync.isFailure)
        // The refused row keeps needCreate true, so a later sync sends it again.
        assertEquals(true, perfStats.loadLocal().single().syncable!!.needCreate)
    }

    @Test
    fun aCollectionPageHasItsHeaderAndItsOpuses() = runBlocking {
        val cards = koin.get<CollectionRepository>().loadCollectionCards(CollectionRequest(7, 10, 1, "US", null))

        assertEquals("Baroque favourites", cards.title)
        assertEquals(WidgetType.CARD_HEADER_COLLECTION, cards.widgets[0].widgetType)
        // After the header, the second widget holds the collection's four opuses.
        assertEquals(4, cards.widgets[1].entities!!.size)
    }

    @Test
    fun aTeachersClassroomsComeFromTheServer() = runBlocking {
        // The account is created as a teacher so that the server returns a classroom for it.
        signIn(teacher = true)

        assertEquals(listOf("Strings 1"), koin.get<ClassroomRepository>().fetchFromService().map { it.name })
    }

    @Test
    fun theVersionCheckReadsTheSupportedVersions() = runBlocking {
        // signIn returns the token that getVersions sends.
        val versions = koin.get<VersionRepository>().getVersions(signIn())

        assertEquals("2.7.1", versions.latestAndroidVersion)
        assertEquals("2.0.0", versions.minimumAndroidVersion)
    }

    @Test
    fun aFileDownloadArrivesWhole() = runBlocking {
        val cards = koin.get<WidgetsRepository>().queryItems(DiscoverRequest(10, 1, 1, countryCode = null, token = null))
        // The first discover opus carries an accompaniment whose compressed file URL points at the
        // local server.
        val url = (cards.widgets[0].entities!![0] as Opus).piece!!.accompaniment!!.mainRecording!!.compressedFile!!
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "audio.wav")

        koin.get<FileDownloader>().downloadToFile(url, file)

        // Reading the same URL directly and comparing bytes shows the file was written in full.
        assertArrayEquals(URL(url).readBytes(), file.readBytes())
    }

    @Test
    fun aBadTokenIsRefusedAsARequestException() {
        val error = assertThrows(RequestException::class.java) {
            // runBlocking rethrows the suspend call's exception, so assertThrows sees the
            // RequestException.
            runBlocking { koin.get<VersionRepository>().getVersions("not-a-token") }
        }
        // The server's 401 reply is kept as statusCode.
        assertEquals(401, error.statusCode)
    }
}
