/*
 * Runs the app's Room database under Robolectric through the real dataModule, with the auth server
 * and analytics replaced inside the test. Each test starts Koin with startApp, exercises one
 * repository (user, static data, classrooms or schools) and reads the result back. Network
 * services are dynamic proxies that throw on any call, so only local storage is used. The one
 * exception is the user repository's token refresh, which the authApi proxy answers and records in
 * refreshed. The last test writes a version-4 database file by hand before Koin starts, so opening
 * it must go through the migrations.
 */
package app.data

import android.app.Application
import android.database.sqlite.SQLiteDatabase
import app.analytics.AnalyticsRepository
import app.analytics.AnalyticsRepositoryStandIn
import app.analytics.keys.AnalyticsKey
import app.di.dataModule
import app.model.CountdownMode
import app.model.DeviceImage
import app.model.entity.Classroom
import app.model.entity.School
import app.model.response.UserDeepLink
import app.model.user.Credentials
import app.model.user.LogLevel
import app.model.user.UserStatus
import auth.AuthApi
import auth.AuthResponse
import auth.User
import com.velratix.metronaut.core.database.AppDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import org.koin.dsl.module
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import staticdata.Instrument
import staticdata.InstrumentFamily
import staticdata.StaticData
import java.lang.reflect.Proxy

/** The Room database as the app builds it, through the repositories that use it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocalDatabaseTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * Each fetchAuthToken call appends the user it was sent, in call order; the teacher-flag test
     * reads it.
     */
    private val refreshed = mutableListOf<User?>()

    /** The auth server's token refresh answers with the user it was sent; nothing else is called. */
    private val authApi = Proxy.newProxyInstance(AuthApi::class.java.classLoader, arrayOf(AuthApi::class.java)) { _, method, args ->
        check(method.name == "fetchAuthToken") { "unexpected ${method.name}" }
        // args[0] is the user sent to the server; args[1], cast to String, becomes the token of
        // the echoed response. A null user is answered with an empty User.
        refreshed += args[0] as User?
        AuthResponse(args[1] as String, (args[0] as User?) ?: User())
    } as AuthApi

    /**
     * Starts Koin with the real dataModule plus this test's authApi and analytics, and returns the
     * Koin instance. tearDown must stop it before the next test calls this again.
     */
    private fun startApp() = startKoin {
        androidContext(context)
        modules(dataModule, module {
            single { authApi }
            single<AnalyticsRepository> { AnalyticsRepositoryStandIn(get()) }
        })
    }.koin

    @After
    fun tearDown() {
        // getOrNull covers a test that failed before startApp, when there is no graph to close.
        GlobalContext.getOrNull()?.get<AppDatabase>()?.close()
        stopKoin()
    }

    @Test
    fun savesTheUserFromAnAuthResponseAndLoadsItBack() = runBlocking {
        val repository = startApp().get<UserRepository>()
        // The server's user, before storage maps its fields onto the local User.
        val serverUser = User(email = "ann@example.org", firstName = "Ann", firebaseId = "fb-1", instrumentId = 4,
            levelId = 2, genrePreference = 3, loginMethods = listOf("email"), isTeacher = false)

        // The response's token "tok" and the server user are stored together as the current user.
        repository.saveAuthResponse(AuthResponse("tok", serverUser))

        val stored = repository.loadCurrentUser()!!
        assertEquals("tok", stored.token)
        // The stored userId is taken from firebaseId, so "fb-1" comes back here.
        assertEquals("fb-1", stored.userId)
        assertEquals(listOf("email"), stored.loginMethods)
        // levelId 2 becomes LogLevel._2, and genrePreference 3 becomes Credentials._3 in the next
        // line.
        assertEquals(LogLevel._2, stored.preferences.level)
        assertEquals(Credentials._3, stored.preferences.genre)
        val analytics = GlobalContext.get().get<AnalyticsRepository>() as AnalyticsRepositoryStandIn
        // Saving the user also sets the email user property in analytics.
        assertEquals("ann@example.org", analytics.userProperties[AnalyticsKey.EMAIL])
    }

    @Test
    fun changesCountdownModeStatusAndTeacherFlag() = runBlocking {
        val repository = startApp().get<UserRepository>()
        // A stored user must exist before the update calls, which change that row.
        repository.saveAuthResponse(AuthResponse("tok", User(firebaseId = "fb-1")))

        repository.updateMode(CountdownMode.Visual)
        repository.updateStatus(UserStatus.TEACHER)
        // Only this call of the three reaches the auth server; the proxy's check would throw on
        // any method other than fetchAuthToken.
        repository.updateTeacherFlag(true)

        val stored = repository.loadCurrentUser()!!
        assertEquals(CountdownMode.Visual, stored.preferences.countdownMode)
        assertEquals(UserStatus.TEACHER, stored.status)
        // The teacher flag is written both as status TEACHER and as isTeacher true.
        assertEquals(true, stored.isTeacher)
        // The teacher flag also refreshes the session with the server.
        assertEquals(listOf(User(isTeacher = true)), refreshed)
    }

    @Test
    fun storesStaticDataAndListsFamiliesWithTheirInstruments() {
        val koin = startApp()
        // The service proxy throws "offline" on any call, so loads come from the database alone;
        // the second argument is the instrument DAO from the graph.
        val repository = StaticDataRepository(
            Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.network.StaticDataService::class.java)) { _, _, _ -> error("offline") }
                as app.network.StaticDataService,
            koin.get(),
        )
        // Strings has defaultOrder 2 and Keyboards 1, so Keyboards is expected first.
        val strings = InstrumentFamily(1, "Strings", DeviceImage(null, x3 = "strings.png"), defaultOrder = 2)
        val keys = InstrumentFamily(2, "Keyboards", DeviceImage(null), defaultOrder = 1)
        // Violin and Viola belong to family 1 and Piano to family 2; Voice has no family.
        repository.saveLocal(listOf(StaticData(instrumentFamilies = listOf(strings, keys), instruments = listOf(
            Instrument(10, "Violin", instrumentFamily = 1, defaultOrder = 1, closeInstruments = listOf(11)),
            Instrument(11, "Viola", instrumentFamily = 1, defaultOrder = 2),
            Instrument(12, "Piano", instrumentFamily = 2),
            Instrument(13, "Voice", defaultOrder = 5),
        ))))

        val families = repository.loadInstrumentFamilies()

        // The expected order matches the defaultOrder values 1, 2 and 5, with the family-less
        // Voice listed as an entry of its own.
        assertEquals(listOf("Keyboards", "Strings", "Voice"), families.map { it.name })
        // families[1] is Strings; its children keep their defaultOrder, Violin 1 before Viola 2.
        assertEquals(listOf("Violin", "Viola"), families[1].children.map { it.name })
        // Violin has no image of its own, yet its iconUrl is its family's x3 image.
        assertEquals("strings.png", families[1].children[0].iconUrl)
        // The closeInstruments list survives the round trip through its stored column.
        assertEquals(listOf(11), repository.loadInstrument(10).closeInstruments)
    }

    @Test
    fun storesAndReadsClassroomsAndSchools() {
        val koin = startApp()
        // Both repositories get a service that throws on any call, so only their local storage is
        // exercised.
        val classrooms = ClassroomRepositoryImpl(koin.get(), koin.get(), unusedService())
        val schools = SchoolRepository(koin.get(), koin.get(), unusedService())

        classrooms.insertAll(listOf(Classroom("c1", "Violins"), Classroom("c2", "Cellos")))
        schools.saveLocal(listOf(School("s1", "North")))

        // Classrooms come back in the order they were inserted.
        assertEquals(listOf("Violins", "Cellos"), classrooms.getAll().map { it.name })
        assertEquals(listOf(School("s1", "North")), schools.loadLocal())
        classrooms.deleteAll()
        // After deleteAll, getAll returns an empty list, not null.
        assertEquals(emptyList<Classroom>(), classrooms.getAll())
    }

    @Test
    fun aVersion4DatabaseOpensThroughTheAutoMigrations() {
        // The file name is the one the app's database opens; mkdirs creates the databases
        // directory, which may not exist yet.
        val file = context.getDatabasePath("metronaut.db").apply { parentFile!!.mkdirs() }
        // The old schema is written with plain SQLite before Koin starts, so Room finds an
        // existing file rather than creating one.
        SQLiteDatabase.openOrCreateDatabase(file, null).use { db ->
            VERSION_4_TABLES.forEach(db::execSQL)
            // One family row uses the old table and column names, so the migrations must carry it
            // across.
            db.execSQL("INSERT INTO InstrumentFamilyEntity (pk, title, defaultOrder, backgroundColor, x3, url) VALUES (?, ?, ?, ?, ?, ?)",
                arrayOf(7, "Brass", 3, "#ffaa00", "brass.png", "https://x/brass"))
            // Room reads this version to choose which migrations to run.
            db.version = 4
        }

        // Loading through the DAO opens the database, which runs the migrations from version 4.
        val families = startApp().get<app.data.dao.InstrumentDao>().let { dao ->
            StaticDataRepository(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(app.network.StaticDataService::class.java)) { _, _, _ -> error("offline") }
                as app.network.StaticDataService, dao).loadInstrumentFamilies()
        }

        // The old row survives: its title becomes the name and its x3 column becomes the iconUrl.
        assertEquals(listOf("Brass"), families.map { it.name })
        assertEquals("brass.png", families[0].iconUrl)
        // The old User table had no rows, so there is no current user after the migration.
        assertNull(GlobalContext.get().get<UserRepository>().loadCurrentUser())
    }

    /**
     * A proxy of any interface T whose every method throws "offline"; reified T supplies the class
     * at runtime.
     */
    private inline fun <reified T> unusedService(): T =
        Proxy.newProxyInstance(T::class.java.classLoader, arrayOf(T::class.java)) { _, _, _ -> error("offline") } as T

    private companion object {
        /**
         * The four sync columns shared by PerfStats, Classroom and School, spliced into their
         * CREATE statements.
         */
        const val SYNCABLE = "`syncable_needCreate` INTEGER, `syncable_needUpdate` INTEGER, `syncable_needDelete` INTEGER, `syncable_dateLastServerUpdate` REAL"

        /** The schema as it stood at version 4: the instrument tables under their old names and columns. */
        val VERSION_4_TABLES = listOf(
            "CREATE TABLE `Genre` (`pk` INTEGER NOT NULL, `title` TEXT NOT NULL, `defaultOrder` INTEGER, `shouldDisplay` INTEGER, `staticDataId` INTEGER NOT NULL, PRIMARY KEY(`pk`))",
            "CREATE TABLE `Simplification` (`pk` INTEGER NOT NULL, `name` TEXT, `staticDataId` INTEGER NOT NULL, PRIMARY KEY(`pk`))",
            "CREATE TABLE `Publisher` (`pk` INTEGER NOT NULL, `name` TEXT, `staticDataId` INTEGER NOT NULL, PRIMARY KEY(`pk`))",
            "CREATE TABLE `AudioCopyright` (`pk` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `staticDataId` INTEGER NOT NULL, PRIMARY KEY(`pk`))",
            "CREATE TABLE `PartKind` (`pk` INTEGER NOT NULL, `name` TEXT, `staticDataId` INTEGER NOT NULL, PRIMARY KEY(`pk`))",
            "CREATE TABLE `AccompanimentKind` (`pk` INTEGER NOT NULL, `title` TEXT, `defaultOrder` INTEGER NOT NULL, `staticDataId` INTEGER NOT NULL, PRIMARY KEY(`pk`))",
            "CREATE TABLE `InstrumentEntity` (`pk` INTEGER NOT NULL, `title` TEXT, `register` TEXT, `rangeMin` INTEGER, `rangeMax` INTEGER, `clef` TEXT, `alternateClef1` TEXT, `alternateClef2` TEXT, `octavia` INTEGER, `transposition` INTEGER, `defaultOrder` INTEGER, `instrumentFamily` INTEGER, `closeInstruments` TEXT, `compatibleInstruments` TEXT, `staticDataId` INTEGER NOT NULL, `image_backgroundColor` TEXT, `image_placeholder` TEXT, `image_x1` TEXT, `image_x2` TEXT, `image_x3` TEXT, PRIMARY KEY(`pk`))",
            "CREATE TABLE `InstrumentFamilyEntity` (`pk` INTEGER NOT NULL, `title` TEXT NOT NULL, `defaultOrder` INTEGER NOT NULL, `backgroundColor` TEXT, `placeholder` TEXT, `x1` TEXT, `x2` TEXT, `x3` TEXT, `url` TEXT, PRIMARY KEY(`pk`))",
            "CREATE TABLE `User` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `username` TEXT, `firstName` TEXT, `lastName` TEXT, `displayName` TEXT, `nickname` TEXT, `loginMethods` TEXT, `email` TEXT, `token` TEXT, `tokenExpired` INTEGER NOT NULL, `avatar` TEXT, `isTeacher` INTEGER, `status` TEXT, `countryCode` TEXT, `preferences_instrumentId` INTEGER, `preferences_level` INTEGER, `preferences_genre` INTEGER, `preferences_countdownMode` TEXT, `preferences_tuningFrequency` INTEGER, `productId` TEXT, `expiresDate` TEXT, `purchaseDate` TEXT, `isPromotion` INTEGER, `store` TEXT, `isFreeSubscription` INTEGER, `isTrialPeriod` INTEGER, `isInIntroOfferPeriod` INTEGER, `isGracePeriod` INTEGER, `isSwitchedOff` INTEGER)",
            "CREATE TABLE `PerfStats` (`id` TEXT NOT NULL, `points` INTEGER NOT NULL, `pieceId` INTEGER, `workoutId` INTEGER, `workoutStepId` INTEGER, `accompanimentId` INTEGER, `instrumentId` INTEGER, `date` TEXT, `duration` INTEGER NOT NULL, `platform` TEXT, $SYNCABLE, PRIMARY KEY(`id`))",
            "CREATE TABLE `Classroom` (`uuid` TEXT NOT NULL, `name` TEXT NOT NULL, $SYNCABLE, PRIMARY KEY(`uuid`))",
            "CREATE TABLE `School` (`uuid` TEXT NOT NULL, `name` TEXT NOT NULL, $SYNCABLE, PRIMARY KEY(`uuid`))",
        )
    }
}
