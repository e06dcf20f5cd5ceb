/*
 * Turns deep links emitted by a view model into either an on-screen state or a navigation action.
 * HomeNavHost collects the link flow and passes each link to handleDeepLink, which shows a loading
 * state for links that need content, calls trackSessionCoroutine on the dispatcher, and maps the
 * link to a result using the current user's token. When a result exists it is kept in saveable
 * state and shown by DeepLinkContent, and dismissing it clears the state and then runs
 * handleNavEvent for the resolved action. Links without a result navigate at once, and failures
 * become an error state.
 */
package app.deeplink3

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.NavHostController
import com.velratix.metronaut.core.navigation.HomeNavRoute
import java.text.DateFormat
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.koin.compose.koinInject
import support.DeepLinkAnalytics
import app.deeplink.DeepLinkRoutes
import deeplinks.DeepLinkViewModel
import deeplink.event.ParsedDeepLink
import app.deeplink.DeepLinkResult
import app.navroute.CollectionNavRoute
import app.navroute.DeepLinkAction
import app.deeplink.DeeplinkEmptyState
import app.deeplink.DeeplinkIntroStudent
import app.deeplink.DeeplinkPremium
import app.deeplink.DeeplinkSpecialOffer
import app.deeplink.ErrorNoConnection
import app.navroute.DeepLinkAction.Contact as OnboardingRoute
import app.navroute.PieceNavRoute
import app.navroute.DeepLinkAction.SpecialOffer as SubscriptionRoute
import app.navroute.WebAppNavRoute
import app.navroute.resolveCongratsType
import app.navroute.resolveNavRoute
import app.deeplink.ui.DeepLinkContent
import app.home.navigateToHomeTab
import app.http.UnreachableException
import app.link.parse.AppLink
import app.login.logging.WebViewLogger
import app.model.user.User
import app.analytics2.NavigationContext
import app.widgetparse.NoNetworkError
import app.deeplink.DeepLinkRepository
import app.ui.util2.AppHelpers
import repository.UserRepository
import app.webview.WebViewUrlBuilder

@Composable
fun HomeNavHost(
    navController: NavHostController,
    appHomeViewModel: DeepLinkViewModel = koinInject(),
    navRouteResolver: DeepLinkRoutes = koinInject(),
    factory: DeepLinkRepository = koinInject(),
    userRepository: UserRepository = koinInject(),
    webViewUrlBuilder: WebViewUrlBuilder = koinInject(),
    analytics: DeepLinkAnalytics = koinInject(),
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    val navigationContext = NavigationContext.universalLink

    // Null means nothing is shown; rememberSaveable keeps the current state across configuration
    // changes.
    val (state, setState) = rememberSaveable { mutableStateOf<DeepLinkState?>(null) }
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val lifecycleOwner = LocalLifecycleOwner.current

    // Deep links are only collected while the lifecycle is at least STARTED.
    val deepLinks = remember(appHomeViewModel.flow, lifecycleOwner) {
        // Keyed on both the flow and the lifecycle owner, so a change to either builds a new flow
        // and restarts the LaunchedEffect below.
        appHomeViewModel.flow.flowWithLifecycle(lifecycleOwner.lifecycle, Lifecycle.State.STARTED)
    }

    // Links are handled one at a time, because collect waits for each handleDeepLink call to
    // finish before taking the next.
    LaunchedEffect(deepLinks) {
        deepLinks.collect { deepLink ->
            handleDeepLink(
                setState, dispatcher, navRouteResolver, navigationContext, userRepository,
                navController, analytics, context, webViewUrlBuilder, factory, deepLink
            )
        }
    }

    if (state != null) {
        DeepLinkContent(state) {
            // The state is cleared before navigating, so the content is dismissed even if
            // navigation then fails.
            setState(null)
            // Only SuccessState carries a route; dismissing a loading or error state just hides
            // it.
            val route = (state as? SuccessState)?.navigation
            if (route != null) {
                // The dismiss callback is not suspending, so navigation runs in the composition
                // scope, which is cancelled when HomeNavHost leaves composition.
                scope.launch {
                    try {
                        handleNavEvent(
                            webViewUrlBuilder, navigationContext, context, navController, route,
                            factory, userRepository, dispatcher, analytics
                        )
                    } catch (cancellation: CancellationException) {
                        // Cancellation is rethrown so it propagates instead of being logged as a
                        // navigation error.
                        throw cancellation
                    } catch (throwable: Throwable) {
                        WebViewLogger.logError("Error while navigating from deeplink content", throwable)
                    }
                }
            }
        }
    }
}

suspend fun handleNavEvent(
    webViewUrlBuilder: WebViewUrlBuilder,
    navigationContext: NavigationContext,
    context: Context,
    navController: NavHostController,
    route: DeepLinkAction,
    factory: DeepLinkRepository,
    userRepository: UserRepository,
    dispatcher: CoroutineDispatcher,
    analytics: DeepLinkAnalytics
) {
    // Tab actions switch the home tab; the web and subscription routes first fetch the token on
    // the dispatcher.
    when (route) {
        is CollectionNavRoute -> navController.navigate(route.navRoute)
        is PieceNavRoute -> navController.navigate(route.navRoute)
        DeepLinkAction.MyMusic -> navController.navigateToHomeTab(HomeNavRoute.MyMusic)
        DeepLinkAction.Discover -> navController.navigateToHomeTab(HomeNavRoute.Discover)
        DeepLinkAction.Search -> navController.navigateToHomeTab(HomeNavRoute.Search)
        DeepLinkAction.Account -> navController.navigateToHomeTab(HomeNavRoute.Account)
        OnboardingRoute -> analytics.start(context)
        is WebAppNavRoute -> {
            // A null token is passed to buildUrl as it is.
            val user = withContext(dispatcher) { userRepository.getAccessToken() }
            AppHelpers.openInCustomTab(
                context, webViewUrlBuilder.buildUrl(route.path, user, navigationContext.scenario)
            )
        }
        is SubscriptionRoute -> {
            // The subscription flow needs a token; a null one throws, which handleDeepLink turns
            // into DeeplinkEmptyState and HomeNavHost only logs.
            val user = withContext(dispatcher) { userRepository.getAccessToken() } ?: throw Exception("Missing User")
            factory.launch(user, context, navigationContext, null)
        }
    }
}

suspend fun handleDeepLink(
    onEvent: (DeepLinkState?) -> Unit,
    dispatcher: CoroutineDispatcher,
    navRouteResolver: DeepLinkRoutes,
    navigationContext: NavigationContext,
    userRepository: UserRepository,
    navController: NavHostController,
    analytics: DeepLinkAnalytics,
    context: Context,
    webViewUrlBuilder: WebViewUrlBuilder,
    factory: DeepLinkRepository,
    deepLink: ParsedDeepLink
) {
    try {
        if (deepLink.shouldHandleDeepLink()) {
            // Loading appears only for links that are not plain navigation; a Discover link with
            // no congrats type navigates with no spinner.
            onEvent(DeepLinkState.Loading)
        }
        withContext(dispatcher) { trackSessionCoroutine(navRouteResolver, deepLink, navigationContext) }

        val nav = deepLink.appLink.resolveNavRoute()
        val appLink = deepLink.appLink

        val user = withContext(dispatcher) { userRepository.getAccessToken() }
        // Non-null only for a congrats type whose conditions hold, see mapDeepLinkResult.
        val success = appLink.mapDeepLinkResult(user)

        if (success != null) {
            onEvent(
                SuccessState(
                    nav,
                    success,
                ),
            )
            // Navigation is deferred here: it runs when the user dismisses the content in
            // HomeNavHost.
            return
        }
        // Clears any Loading state before navigating directly.
        onEvent(null)

        if (nav != null) {
            handleNavEvent(
                webViewUrlBuilder, navigationContext, context, navController, nav,
                factory, userRepository, dispatcher, analytics
            )
        }

    } catch (cancellation: CancellationException) {
        // Rethrown so cancelling the collecting coroutine is not reported as a deep link error.
        throw cancellation
    } catch (throwable: Throwable) {
        WebViewLogger.logError(
            "Error while handling deeplink with params: ${deepLink.parameters}",
            throwable
        )
        // For example, a NoNetworkError or UnreachableException gives ErrorNoConnection(true); any
        // other failure gives DeeplinkEmptyState.
        onEvent(
            ErrorState(
                when (throwable) {
                    is NoNetworkError, is UnreachableException -> ErrorNoConnection(true)
                    else -> DeeplinkEmptyState
                }
            )
        )
    }
}

fun ParsedDeepLink.shouldHandleDeepLink(): Boolean {
    // Any congrats type makes the link handled, whatever its route.
    if (appLink.resolveCongratsType() != null) return true
    return appLink.resolveNavRoute().let {
        // True only for a non-null route outside the direct-navigation kinds listed; a
        // SubscriptionRoute, for instance, is not excluded, so it yields true.
        it != null &&
                it != DeepLinkAction.Account &&
                it !is CollectionNavRoute &&
                it != OnboardingRoute &&
                it != DeepLinkAction.Discover &&
                it != DeepLinkAction.MyMusic &&
                it !is PieceNavRoute &&
                it != DeepLinkAction.Search &&
                it !is WebAppNavRoute
    }
}

fun AppLink.mapDeepLinkResult(user: User?): DeepLinkResult? =
    when (resolveCongratsType()) {
        // isLoggedIn is false when there is no user or the token is not valid.
        CongratsType.SPECIAL_OFFER -> DeeplinkSpecialOffer(
            isLoggedIn = user?.hasValidToken() ?: false
        )

        CongratsType.PREMIUM -> DeeplinkPremium(
            isLoggedIn = user?.hasValidToken() ?: false
        )

        CongratsType.INTRO_STUDENT -> {
            // The expiry date, if present, is formatted in the default locale's long date style.
            val expiresDate = user?.subscription?.parseExpiresDate?.let {
                DateFormat.getDateInstance(DateFormat.LONG).format(it)
            }
            // All four conditions must hold; otherwise the result is null and handleDeepLink
            // navigates directly instead.
            if (user != null && user.isSubscriptionActive &&
                user.subscription?.productId == "premium_intro_student" &&
                expiresDate != null
            ) {
                DeeplinkIntroStudent(expiresDate)
            } else {
                null
            }
        }
        // Links with no congrats type never produce content.
        null -> null
    }
