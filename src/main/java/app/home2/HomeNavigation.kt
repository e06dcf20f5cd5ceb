/*
 * Builds the home screen around a nested navigation controller for the tabs. HomeScreen creates
 * that controller, wraps it in a TabBarItemClickHandler, and hands both to HomeNavHost.
 * HomeNavHost draws a NavigationSuiteScaffold whose tab items come from HomeNavigationSuiteContent
 * and whose body is HomeTabNavHost. The current back stack entry of the tab controller flows into
 * the tab items to mark the selected tab. Two controllers run side by side: parentNavController
 * for destinations outside home, such as onboarding, and navController for destinations inside the
 * four tab graphs.
 */
package app.home2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.tween
import androidx.compose.material3.Surface
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteDefaults
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import androidx.navigation.compose.rememberNavController
import app.analytics.AnalyticsRepository
import app.billing.flow.ReleaseCallbacks
import app.ui.common.AbstractValueEncoder
import app.account.AccountRoute
import app.account2.AccountOverviewRoute
import app.account2.AccountSettingsRoute
import app.accountnav.BackToAccountOverview
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.platform.LocalContext
import app.analytics2.NavigationContext
import app.home.StudentListSource
import app.home.TeacherStudentsScreen
import app.layout.WindowSizeClasses
import app.navigation.WidgetsNavigation
import androidx.navigation.toRoute
import collectiondetail.NavContent
import org.koin.androidx.compose.koinViewModel
import app.accountnav.NavigateToOnboarding
import app.navigation.route.UserGenreRoute
import app.navigation.route.UserInstrumentRoute
import app.navigation.route.UserLevelRoute
import app.ui.screens.UserSectionContent
import app.accountnav.WidgetsNavBackHandler
import com.velratix.metronaut.core.navigation.AccountNavRoute
import com.velratix.metronaut.core.navigation.DiscoverNavRoute
import com.velratix.metronaut.core.navigation.HomeNavRoute
import com.velratix.metronaut.core.navigation.MyMusicNavRoute
import com.velratix.metronaut.core.navigation.WidgetsNavRoute
import com.velratix.metronaut.core.navigation.SearchNavRoute
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.compose.koinInject

@Composable
fun HomeScreen(
    parentNavController: NavHostController,
    releaseCallbacks: ReleaseCallbacks = koinInject<ReleaseCallbacks>(),
    analytics: AnalyticsRepository = koinInject<AnalyticsRepository>(),
    dispatcher: CoroutineDispatcher = Dispatchers.IO,
) {
    // rememberNavController keeps the same controller across recompositions, so each tab's back
    // stack survives them, and it is separate from parentNavController.
    val homeNavController = rememberNavController()
    // Coroutines launched in this scope are cancelled when HomeScreen leaves the composition.
    val coroutineScope = rememberCoroutineScope()
    // Tab clicks go through TabBarItemClickHandler, passed below as the (HomeNavigationItem) -> Unit
    // callback, which drives homeNavController.
    val navigator = TabBarItemClickHandler(
        analyticsRepository = analytics,
        navController = homeNavController,
    )
    // The tab host gets both controllers, so screens inside a tab can still navigate on the parent
    // graph.
    HomeNavHost(
        parentNavController = parentNavController,
        navController = homeNavController,
        navigator = navigator,
    )
    // This host is driven by parentNavController, not by the tab controller.
    app.deeplink3.HomeNavHost(
        navController = parentNavController,
    )
    // Both callback arguments are ignored, and the callback only launches onHomeEntered on
    // dispatcher, which defaults to Dispatchers.IO so the call runs off the main thread.
    AbstractValueEncoder.observeLifecycleEvents(Unit, null) { _, _ ->
        coroutineScope.launch(dispatcher) {
            releaseCallbacks.onHomeEntered()
        }
    }
}

/**
 * Home surface with the navigation suite around the tab nav host.
 */
@Composable
fun HomeNavHost(
    parentNavController: NavHostController,
    navController: NavHostController,
    navigator: (HomeNavigationItem) -> Unit,
) {
    // The value is null until the flow first emits, and HomeNavigationSuiteContent treats null as
    // no tab selected. The State object itself is passed on, so the items read the current entry
    // each time they are built.
    val navBackStackEntry = navController.currentBackStackEntryFlow.collectAsState(initial = null)
    Surface {
        // NavigationSuiteScaffold chooses a bar, rail or drawer layout for the tab items based on
        // the window's adaptive info.
        NavigationSuiteScaffold(
            navigationSuiteItems = HomeNavigationSuiteContent(
                startPadding = paddingExtra,
                itemColors = NavigationSuiteDefaults.itemColors(),
                navBackStackEntry = navBackStackEntry,
                onNavigate = navigator,
            ),
        ) {
            HomeTabNavHost(
                parentNavController = parentNavController,
                navController = navController,
            )
        }
    }
}

/**
 * Nav host of the home tabs, starting at the discover destination.
 */
@Composable
fun HomeTabNavHost(
    modifier: Modifier = Modifier,
    parentNavController: NavHostController,
    navController: NavHostController,
) {
    // startDestination must match a destination registered in this builder. HomeNavRoute.Discover
    // is registered below, as the tab's graph that starts at its overview (the destination
    // that re-selecting the tab returns to).
    NavHost(
        navController = navController,
        startDestination = HomeNavRoute.Discover,
        modifier = modifier,
    ) {
        // The Composer and Recommendation destinations are registered inside the Search graph, so
        // opening them from search stacks them under the Search tab's graph.
        navigation<HomeNavRoute.Search>(startDestination = SearchNavRoute.Overview) {
            composable<SearchNavRoute.Overview> { SearchRoute(parentNavController, navController) }
            // toRoute decodes the typed route arguments from the back stack entry, and only the
            // extracted id reaches the screen.
            composable<WidgetsNavRoute.Composer> { ComposerRoute(it.toRoute<WidgetsNavRoute.Composer>().composerId, parentNavController) }
            composable<WidgetsNavRoute.Recommendation> { RecommendationRoute(it.toRoute<WidgetsNavRoute.Recommendation>().pieceId, parentNavController) }
        }
        navigation<HomeNavRoute.Account>(startDestination = AccountNavRoute.Overview) {
            // Any route the overview emits goes to the tab controller, and it must be registered
            // somewhere in this NavHost or navigate throws.
            composable<AccountNavRoute.Overview> { AccountOverviewRoute(onNavigate = { navController.navigate(it) }) }
            composable<AccountNavRoute.Profile> {
                // Back navigation uses the tab controller, but onboarding uses the parent
                // controller because it lies outside the home graph.
                AccountRoute(
                    onNavigateBack = WidgetsNavBackHandler(navController),
                    onNavigateToOnboarding = NavigateToOnboarding(parentNavController),
                )
            }
            composable<AccountNavRoute.Settings> { AccountSettingsRoute() }
            composable<AccountNavRoute.TeacherStudents> {
                // The screen object is built from the window size class, a Koin view model and a
                // WidgetsNavigation that gets the tab controller twice with the students context.
                // It is then invoked as a composable.
                val screen = TeacherStudentsScreen(
                    WindowSizeClasses.rememberWindowSizeClass(),
                    koinViewModel<StudentListSource>(),
                    WidgetsNavigation(navController, navController, NavigationContext.students, koinInject()),
                    rememberCoroutineScope(),
                    koinInject(),
                    LocalContext.current,
                )
                // An empty PaddingValues means zero padding on every side, because the scaffold
                // already positions this content.
                screen(PaddingValues())
            }
            // All three user sections share UserSectionContent and differ only in the route
            // object, and each returns through BackToAccountOverview on the tab controller.
            composable<AccountNavRoute.UserInstrument> { UserSectionContent(UserInstrumentRoute, BackToAccountOverview(navController)) }
            composable<AccountNavRoute.UserLevel> { UserSectionContent(UserLevelRoute, BackToAccountOverview(navController)) }
            composable<AccountNavRoute.UserGenre> { UserSectionContent(UserGenreRoute, BackToAccountOverview(navController)) }
        }
        navigation<HomeNavRoute.MyMusic>(startDestination = MyMusicNavRoute.Overview) {
            composable<MyMusicNavRoute.Overview> { MyMusicRoute(parentNavController, navController) }
            composable<WidgetsNavRoute.RecentlyPlayed> { RecentlyPlayedRoute() }
        }
        // On forward navigation the overview slides in and out towards the left. On pop it slides
        // towards the right, so going back reverses the motion, and tween() uses its default
        // duration and easing.
        navigation<HomeNavRoute.Discover>(startDestination = DiscoverNavRoute.Overview) { composable<DiscoverNavRoute.Overview>(
            enterTransition = {
                slideIntoContainer(
                    towards = AnimatedContentTransitionScope.SlideDirection.Companion.Left,
                    animationSpec = tween(),
                )
            },
            exitTransition = {
                slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Companion.Left,
                    animationSpec = tween(),
                )
            },
            popEnterTransition = {
                slideIntoContainer(
                    AnimatedContentTransitionScope.SlideDirection.Companion.Right,
                    animationSpec = tween(),
                )
            },
            popExitTransition = {
                slideOutOfContainer(
                    AnimatedContentTransitionScope.SlideDirection.Companion.Right,
                    animationSpec = tween(),
                )
            },
        ) {
            DiscoverRoute(
                parentNavController = parentNavController,
                navController = navController,
            )
        }
            composable<WidgetsNavRoute.Collection> { entry ->
                val id = entry.toRoute<WidgetsNavRoute.Collection>().id
                // The collection id is attached as an extra property, so for id 7 the context
                // named collectionDetail carries collectionId to 7.
                val context = NavigationContext("collectionDetail").withAdditionalProperties(mapOf("collectionId" to id))
                NavContent(WidgetsNavigation(navController, navController, context, koinInject()), id)
            }
        }
    }
}
