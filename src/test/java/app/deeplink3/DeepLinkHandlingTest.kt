/*
 * Drives handleDeepLink with the app graph pointed at a local BackendStub server, then checks the
 * states it emits, in order, and the analytics it records. handle builds the routes, URL builder
 * and subscription launcher from the graph, runs the handler to completion and returns every state
 * passed to its callback. One test signs in first so the premium link sees a user, and another
 * points the graph at a closed port to reach the no-connection error. The last test checks
 * resolveNavRoute alone with no graph started, so tearDown returns early when koin was never set.
 */
package app.deeplink3

import android.app.Application
import android.net.Uri
import androidx.navigation.NavHostController
import app.analytics.AnalyticsRepository
import app.analytics.AnalyticsRepositoryStandIn
import app.analytics2.NavigationContext
import app.data.UserRepository
import app.deeplink.DeepLinkRoutes
import app.deeplink.DeeplinkPremium
import app.deeplink.ErrorNoConnection
import app.link.parse.RawLink
import app.navroute.CollectionNavRoute
import app.navroute.DeepLinkAction
import app.navroute.PieceNavRoute
import app.navroute.WebAppNavRoute
import app.navroute.resolveNavRoute
import app.subscription.SubscriptionLauncher
import app.webview.WebViewUrlBuilder
import auth.AuthApi
import auth.EmailSignInParams
import com.velratix.metronaut.core.database.AppDatabase
import com.velratix.metronaut.core.navigation.PerformanceNavRoute
import com.velratix.metronaut.core.navigation.WidgetsNavRoute
import deeplink.event.ParsedDeepLink
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.Koin
import org.koin.core.context.stopKoin
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import stubs.server.BackendStub
import app.testing.startAppGraph
import support.DeepLinkAnalytics

/** A deep link arriving at home, handled as HomeNavHost hands it on. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DeepLinkHandlingTest {
    private val backend = BackendStub()
    private lateinit var koin: Koin

    private fun start(base: String) {
        koin = startAppGraph(base)
    }

    @After
    fun tearDown() {
        if (!::koin.isInitialized) return
        koin.get<AppDatabase>().close()
        stopKoin()
        // Guarded because the no-connection test has already stopped the server itself.
        runCatching { backend.stop() }
    }

    private fun handle(url: String): List<DeepLinkState?> = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        val users = koin.get<UserRepository>()
        val urls = WebViewUrlBuilder(koin.get(), koin.get<AnalyticsRepository>() as AnalyticsRepositoryStandIn)
        val states = mutableListOf<DeepLinkState?>()
        // Each emitted state is appended through states::add, so the list keeps the handler's
        // emission order.
        handleDeepLink(
            states::add, Dispatchers.IO, DeepLinkRoutes(users, koin.get()), NavigationContext.universalLink, users,
            NavHostController(context), DeepLinkAnalytics(), context, urls,
            SubscriptionLauncher(users, Dispatchers.IO, koin.get(), urls), ParsedDeepLink(RawLink(Uri.parse(url)), null),
        )
        states
    }

    @Test
    fun aPremiumLinkShowsItsCongratulationToASignedInUser() {
        start("http://127.0.0.1:${backend.start()}")
        backend.createAccount("ann@example.org", "secret-42", false)
        // Signs in through the real AuthApi against the server and stores the response, so the
        // link meets a signed-in user.
        runBlocking { koin.get<UserRepository>().saveAuthResponse(koin.get<AuthApi>().signIn(EmailSignInParams("ann@example.org", "secret-42"))) }

        val states = handle("https://metronaut.app/open?congrats_type=premium")

        // The handler emits Loading first, then a SuccessState with no action and the premium
        // result.
        assertEquals(listOf(DeepLinkState.Loading, SuccessState(null, DeeplinkPremium(true))), states)
        // single requires exactly one openedDeepLink event, and it carries the link's
        // congrats_type query value.
        val opened = (koin.get<AnalyticsRepository>() as AnalyticsRepositoryStandIn).events.single { it.type == "openedDeepLink" }
        assertEquals("premium", opened.properties["congrats_type"])
    }

    @Test
    fun aLinkThatCannotReachTheServerShowsNoConnection() {
        // The server's port, once nothing listens on it.
        val port = backend.start()
        backend.stop()
        // The graph's base URL now names a port with no listener, so the handler's requests fail
        // to connect.
        start("http://127.0.0.1:$port")

        val states = handle("https://metronaut.app/open?congrats=true")

        // A failed connection ends in ErrorState with ErrorNoConnection after Loading.
        assertEquals(listOf(DeepLinkState.Loading, ErrorState(ErrorNoConnection(true))), states)
    }

    @Test
    fun linksResolveToTheirPlaceInTheApp() {
        // Resolution reads only the URL, so these checks need neither the server nor the graph.
        fun route(url: String) = RawLink(Uri.parse(url)).resolveNavRoute()

        assertEquals(PieceNavRoute(PerformanceNavRoute(42, null)), route("https://metronaut.app/piece/42"))
        assertEquals(CollectionNavRoute(WidgetsNavRoute.Collection(7)), route("https://metronaut.app/collection/7"))
        // A web_app_path parameter wins over the piece path.
        assertEquals(WebAppNavRoute("/plans"), route("https://metronaut.app/piece/42?web_app_path=/plans"))
        // congrats=true resolves to the special offer, unlike congrats_type=premium in the first
        // test.
        assertEquals(DeepLinkAction.SpecialOffer, route("https://metronaut.app/open?congrats=true"))
        assertEquals(DeepLinkAction.Discover, route("metronaut://discover"))
        // An unknown path resolves to null rather than to a default route.
        assertEquals(null, route("https://metronaut.app/elsewhere"))
    }
}
