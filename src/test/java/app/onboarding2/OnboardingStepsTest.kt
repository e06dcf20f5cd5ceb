/*
 * Drives OnboardingViewModel one step at a time and checks the event it sends and what the user
 * repository stores. setUp points the graph at a port nothing listens on and inserts an empty
 * user, so every step starts from a blank user and any request fails. eventOf starts collecting
 * events before it runs the step, so an event sent during the step is not missed. The last test
 * reads state instead, where a failed save leaves a network error that can be retried.
 */
package app.onboarding2

import android.app.Application
import app.analytics2.NavigationContext
import app.data.UserRepository
import app.model.user.LogLevel
import app.model.user.User
import app.model.user.UserStatus
import app.navigation.NavigationSource
import app.navigation.route.UserLevelRoute
import app.sync.SyncManager
import app.ui.error.NetworkErrorType
import com.velratix.metronaut.core.database.AppDatabase
import app.testing.startAppGraph
import java.net.ServerSocket
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The onboarding steps' rules: what each choice stores, where it leads, and its errors. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OnboardingStepsTest {
    private lateinit var koin: Koin

    @Before
    fun setUp() {
        // Nothing listens on this port, so a request fails as it does without a network.
        val base = "http://127.0.0.1:${ServerSocket(0).use { it.localPort }}"
        // ServerSocket(0) bound a free port and use closed it, so the graph's clients target a
        // port with no listener.
        koin = startAppGraph(base)
        // loadCurrentUser in each test needs this row to exist.
        koin.get<UserRepository>().insertUser(User.empty())
    }

    @After
    fun tearDown() {
        koin.get<AppDatabase>().close()
        stopKoin()
    }

    /**
     * A SyncManager on GlobalScope is built for each view model. source decides where a finished
     * step leads, as the TUTORIAL and ACCOUNT_SCREEN tests show.
     */
    private fun viewModel(source: NavigationSource) = OnboardingViewModel(
        SyncManager(koin.get(), koin.get(), koin.get(), koin.get(), GlobalScope), source, NavigationContext.onboarding,
        koin.get(), koin.get(), koin.get(), Dispatchers.IO,
    )

    /** The event that the step sends to its host. */
    private fun eventOf(viewModel: OnboardingViewModel, step: suspend () -> Unit): Any = runBlocking {
        // UNDISPATCHED runs the collector until it suspends in first() before step is called, so
        // an emission during the step is caught.
        val event = async(start = CoroutineStart.UNDISPATCHED) { viewModel.events.first() }
        step()
        // Only the first event is returned; any later ones are ignored.
        event.await()
    }

    private fun user() = koin.get<UserRepository>().loadCurrentUser()!!

    @Test
    fun aStatusChosenInTheOnboardingIsSavedAndEndsIt() {
        val viewModel = viewModel(NavigationSource.TUTORIAL)

        // The status step both saves the status and ends the onboarding.
        val event = eventOf(viewModel) { navigationEffectLambda(UserStatus.STUDENT, viewModel) }

        assertEquals(NavigateTo(OnboardingFinished), event)
        assertEquals(UserStatus.STUDENT, user().status)
    }

    @Test
    fun anInstrumentChosenInTheOnboardingIsSavedAndLeadsToTheLevel() {
        val viewModel = viewModel(NavigationSource.TUTORIAL)

        val event = eventOf(viewModel) { viewModel.startOnboarding(10) }

        // From the tutorial, choosing an instrument leads to the level step.
        assertEquals(NavigateTo(UserLevelRoute), event)
        assertEquals(10, user().preferences.instrumentId)
    }

    @Test
    fun aLevelChosenFromTheAccountEndsTheSteps() {
        val viewModel = viewModel(NavigationSource.ACCOUNT_SCREEN)

        val event = eventOf(viewModel) { viewModel.setLogLevel(LogLevel._3) }

        // From the account screen, the level step ends with a back-press event instead of a
        // navigation.
        assertEquals(BackPressEvent.OnboardingDone, event)
        assertEquals(LogLevel._3, user().preferences.level)
    }

    @Test
    fun aSaveThatCannotReachTheServerShowsTheNetworkErrorUntilRetried() = runBlocking {
        val users = koin.get<UserRepository>()
        // With a token the save tries the server, which fails on the closed port.
        users.updateUser(user().copy(token = "token"))
        val viewModel = viewModel(NavigationSource.TUTORIAL)

        viewModel.startOnboarding(10)

        // The error is already in state when startOnboarding returns, so it is read directly.
        val error = viewModel.state.value.error!!
        assertEquals(NetworkErrorType, error.type)
        // retry clears the error at once, even though the server is still unreachable.
        error.retry()
        assertNull(viewModel.state.value.error)
    }
}
