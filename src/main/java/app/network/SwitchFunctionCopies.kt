// SwitchFunction kinds moved out of SwitchFunctionPending.kt unchanged, second copies (POLICY §2): the API
// classes' header blocks (kinds 0 to 5, 15 and the else branch: the Authorization header, which those classes
// write in source form) and the navigation graphs of the launch screen and the home tabs (kinds 10 and 16,
// which app.home2's HomeTabNavHost builds in source form over the compiled-form destination contents).

import android.content.Context
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.navigation
import search.FilterItemModel
import app.model.request.GetPerfStatsRequest
import app.model.request.PieceRequest
import app.model.request.PostPerfStatsRequest
import app.model.response.UserDeepLink
import app.onboarding3.NavigationTarget
import app.navigation.action.NavigateHomeAction
import app.actions.ScreenContentFunction
import app.analytics2.NavigationContext
import app.navigation.graph.AccountTransitions
import app.accountnav.CollectionDetailRoute
import app.accountnav.ComposableRouteContent
import app.accountnav.ComposerDetailRoute
import app.accountnav.NavGraphContent
import app.accountnav.RecommendationDetailRoute
import app.navigation.graph.SharedRouteCallback
import app.navigation.graph.SharedRouteContent
import app.navigation.graph.UserAttributeRouteContent
import app.navigation.graph.UserGenreBackHandler
import app.navigation.graph.UserGenreNextHandler
import app.navigation.graph.UserInstrumentBackHandler
import app.navigation.graph.UserInstrumentNextHandler
import app.navigation.graph.UserLevelBackHandler
import app.navigation.graph.UserLevelNextHandler
import app.navigation.graph.UserStatusBackHandler
import app.navigation.graph.UserStatusNextHandler
import app.navigation.route.LaunchRoute
import app.navigation.route.UserGenreRoute
import app.navigation.route.UserInstrumentRoute
import app.navigation.route.UserLevelRoute
import app.navigation.route.UserStatusRoute
import app.navigation.shared.addSharedRoutes
import app.layout.BackCallback
import app.ui.effect.DisposableBackHandle
import app.ui.theme.LoginThemeTokens
import app.ui.widgets.DefaultScoreViewModel
import app.ui.widgets.ScoreJsInterface
import app.ui.widgets.ScoreTouchListener
import app.ui.widgets.ScoreType
import app.ui.widgets.ScoreTypeEvent
import app.ui.widgets.ScoreViewModel
import app.ui.widgets.ScoreWebChromeClient
import app.performance2.ScoreWebViewClient
import auth.AuthClient
import com.velratix.metronaut.core.navigation.AccountNavRoute
import com.velratix.metronaut.core.navigation.DiscoverNavRoute
import com.velratix.metronaut.core.navigation.HomeNavRoute
import com.velratix.metronaut.core.navigation.MyMusicNavRoute
import com.velratix.metronaut.core.navigation.PracticeNavRoute
import com.velratix.metronaut.core.navigation.SearchNavRoute
import com.velratix.metronaut.core.navigation.WidgetsNavRoute
import io.ktor.http.HeadersBuilder
import kotlin.jvm.internal.Ref

        // Kinds 0–5, 15 and the else branch all write auth headers through the owner's helper.
        // They differ only in the owner type and where the token comes from: captured as a String
        // here, or a request object's token field.
        0 -> {
            (owner as CollectionApi).helper.appendHeaders(p1 as HeadersBuilder, captured as String)
            // Each header kind ends in an explicit Unit, so the branch yields Unit whatever
            // appendHeaders returns. Kinds 10 and 16 end the same way after building their graphs.
            Unit
        }
        /**
         * Same shape as kind 0, with a ComposerApi owner. The casts run before appendHeaders, so a
         * mismatched owner or a capture that is not a String throws ClassCastException and no
         * header is written.
         */
        1 -> {
            (owner as ComposerApi).helper.appendHeaders(p1 as HeadersBuilder, captured as String)
            Unit
        }
        /**
         * Kinds 2 and 3 share the PerfStatsRepository owner and differ only in the request the
         * token is read from: a PostPerfStatsRequest here and a GetPerfStatsRequest in kind 3.
         * Giving kind 2 a GET request fails the cast rather than sending that request's token.
         */
        2 -> {
            (owner as PerfStatsRepository).helper.appendHeaders(p1 as HeadersBuilder, (captured as PostPerfStatsRequest).token)
            Unit
        }
        /**
         * The token is read from the captured request each time this kind runs. It is not copied
         * when the capture is made.
         */
        3 -> {
            (owner as PerfStatsRepository).helper.appendHeaders(p1 as HeadersBuilder, (captured as GetPerfStatsRequest).token)
            Unit
        }
        /**
         * Kinds 0, 1, 4 and 5 take the token as a bare String. Kinds 2, 3, 15 and the else branch
         * unwrap it from a request object.
         */
        4 -> {
            (owner as RecommendationRepository).helper.appendHeaders(p1 as HeadersBuilder, captured as String)
            Unit
        }
        /**
         * The owner is the VersionsApi that networkModule registers as the VersionService single.
         */
        5 -> {
            (owner as VersionsApi).helper.appendHeaders(p1 as HeadersBuilder, captured as String)
            Unit
        }
        // Kind 10 builds the root graph: the launch screen plus the HOME tab graph. The HOME
        // context is passed to each detail route so it knows which tab opened it.
        10 -> {
            // Kind 10 runs as the builder block of a NavHost. p1 is the graph being built, and the
            // launch route and then the HOME graph are registered on it.
            val navHost = p1 as NavGraphBuilder
            val target = owner as NavigationTarget
            val navCtl = captured as NavHostController
            // startDestination is read once, while the graph is built, and passed to the launch
            // screen's content.
            val startDestination = target.startDestination
            // The launch screen's content receives this action, built on navCtl, rather than
            // navCtl itself.
            val onNavigateToHome = NavigateHomeAction(navCtl)
            // The launch route is added straight to the root builder beside the HOME graph, not
            // inside it. It passes no transitions, so navigation-compose uses the NavHost's own.
            navHost.composable<LaunchRoute>(
                content = ScreenContentFunction(2, startDestination, onNavigateToHome)
            )
            val context = NavigationContext.HOME
            navHost.navigation<HomeNavRoute>(startDestination = HomeNavRoute.Overview) {
                // The pop transitions reuse the enter and exit tokens, so going back plays the
                // same animations as going forward. ScreenContentFunction takes first argument 0
                // here and 2 for the launch screen.
                composable<HomeNavRoute.Overview>(
                    enterTransition = LoginThemeTokens.enterTransition,
                    exitTransition = LoginThemeTokens.exitTransition,
                    popEnterTransition = LoginThemeTokens.enterTransition,
                    popExitTransition = LoginThemeTokens.exitTransition,
                    content = ScreenContentFunction(0, target, navCtl)
                )
                // The root graph has one controller, so navCtl is passed as both parent and child.
                // The tab graphs in kind 16 pass two controllers.
                composable<WidgetsNavRoute.Collection>(content = CollectionDetailRoute(navCtl, navCtl, context))
                // RecentlyPlayed is the one WidgetsNavRoute destination given no
                // NavigationContext. NavGraphContent's third argument is 6 in every graph that
                // registers it.
                composable<WidgetsNavRoute.RecentlyPlayed>(content = NavGraphContent(navCtl, navCtl, 6))
                composable<WidgetsNavRoute.Recommendation>(content = RecommendationDetailRoute(navCtl, navCtl, context))
                composable<WidgetsNavRoute.Composer>(content = ComposerDetailRoute(navCtl, navCtl, context))
                // Shared routes are added once per graph: here, and again inside each of the four
                // content tabs in kind 16. Each time SharedRouteContent's last argument is 0 and
                // SharedRouteCallback's first argument is 0.
                addSharedRoutes(this, SharedRouteContent(navCtl, navCtl, 0), SharedRouteCallback(0, navCtl))
            }
            Unit
        }
        /**
         * Kind 15 reads the token from a UserDeepLink and writes it through AuthClient's helper,
         * with the same appendHeaders call as the API kinds.
         */
        15 -> {
            (owner as AuthClient).helper.appendHeaders(p1 as HeadersBuilder, (captured as UserDeepLink).token)
            Unit
        }
        16 -> {
            // Kind 16 builds one nested graph per tab: My Music, Discover, Practice, Search and
            // Account. The four content tabs register the same detail routes, each passing its own
            // NavigationContext so a detail screen knows its tab.
            val navHost = p1 as NavGraphBuilder
            // The owner and the captured value swap roles compared with kind 10. There the owner
            // is a NavigationTarget and the capture is the only controller; here both are
            // controllers, and the owner is the parent.
            val parentNavController = owner as NavHostController
            // parentNavController and navController can be different controllers. Each route entry
            // chooses which one it receives.
            val navController = captured as NavHostController

            // Each tab reads its NavigationContext into a local before its navigation block. That
            // local reaches the three context-taking detail routes of that tab only.
            val myMusic = NavigationContext.MY_MUSIC
            navHost.navigation<HomeNavRoute.MyMusic>(startDestination = MyMusicNavRoute.Overview) {
                // The tab overviews differ only in NavGraphContent's third argument: 3 for My
                // Music, 2 for Discover, 4 for Practice and 5 for Search. 6 is used by
                // RecentlyPlayed, and 0 and 1 by Account's Profile and TeacherStudents.
                composable<MyMusicNavRoute.Overview>(
                    enterTransition = LoginThemeTokens.enterTransition,
                    exitTransition = LoginThemeTokens.exitTransition,
                    popEnterTransition = LoginThemeTokens.enterTransition,
                    popExitTransition = LoginThemeTokens.exitTransition,
                    content = NavGraphContent(parentNavController, navController, 3)
                )
                // In every content tab, each widget route takes parentNavController first and
                // navController second.
                composable<WidgetsNavRoute.Collection>(content = CollectionDetailRoute(parentNavController, navController, myMusic))
                composable<WidgetsNavRoute.RecentlyPlayed>(content = NavGraphContent(parentNavController, navController, 6))
                composable<WidgetsNavRoute.Recommendation>(content = RecommendationDetailRoute(parentNavController, navController, myMusic))
                composable<WidgetsNavRoute.Composer>(content = ComposerDetailRoute(parentNavController, navController, myMusic))
                // SharedRouteCallback gets only the tab's navController, while SharedRouteContent
                // gets both controllers.
                addSharedRoutes(this, SharedRouteContent(parentNavController, navController, 0), SharedRouteCallback(0, navController))
            }

            val discover = NavigationContext.DISCOVER
            // Discover repeats the My Music layout. Only the route types, the overview's number 2
            // and the discover context differ.
            navHost.navigation<HomeNavRoute.Discover>(startDestination = DiscoverNavRoute.Overview) {
                composable<DiscoverNavRoute.Overview>(
                    enterTransition = LoginThemeTokens.enterTransition,
                    exitTransition = LoginThemeTokens.exitTransition,
                    popEnterTransition = LoginThemeTokens.enterTransition,
                    popExitTransition = LoginThemeTokens.exitTransition,
                    content = NavGraphContent(parentNavController, navController, 2)
                )
                composable<WidgetsNavRoute.Collection>(content = CollectionDetailRoute(parentNavController, navController, discover))
                composable<WidgetsNavRoute.RecentlyPlayed>(content = NavGraphContent(parentNavController, navController, 6))
                composable<WidgetsNavRoute.Recommendation>(content = RecommendationDetailRoute(parentNavController, navController, discover))
                composable<WidgetsNavRoute.Composer>(content = ComposerDetailRoute(parentNavController, navController, discover))
                addSharedRoutes(this, SharedRouteContent(parentNavController, navController, 0), SharedRouteCallback(0, navController))
            }

            val practice = NavigationContext.PRACTICE
            // Practice follows the same pattern, with number 4 and the practice context. A route
            // added to one content tab's block is not a destination in the others unless it is
            // added there too.
            navHost.navigation<HomeNavRoute.Practice>(startDestination = PracticeNavRoute.Overview) {
                composable<PracticeNavRoute.Overview>(
                    enterTransition = LoginThemeTokens.enterTransition,
                    exitTransition = LoginThemeTokens.exitTransition,
                    popEnterTransition = LoginThemeTokens.enterTransition,
                    popExitTransition = LoginThemeTokens.exitTransition,
                    content = NavGraphContent(parentNavController, navController, 4)
                )
                composable<WidgetsNavRoute.Collection>(content = CollectionDetailRoute(parentNavController, navController, practice))
                composable<WidgetsNavRoute.RecentlyPlayed>(content = NavGraphContent(parentNavController, navController, 6))
                composable<WidgetsNavRoute.Recommendation>(content = RecommendationDetailRoute(parentNavController, navController, practice))
                composable<WidgetsNavRoute.Composer>(content = ComposerDetailRoute(parentNavController, navController, practice))
                addSharedRoutes(this, SharedRouteContent(parentNavController, navController, 0), SharedRouteCallback(0, navController))
            }

            val search = NavigationContext.SEARCH
            // Search is the last content tab, with number 5 and the search context.
            navHost.navigation<HomeNavRoute.Search>(startDestination = SearchNavRoute.Overview) {
                composable<SearchNavRoute.Overview>(
                    enterTransition = LoginThemeTokens.enterTransition,
                    exitTransition = LoginThemeTokens.exitTransition,
                    popEnterTransition = LoginThemeTokens.enterTransition,
                    popExitTransition = LoginThemeTokens.exitTransition,
                    content = NavGraphContent(parentNavController, navController, 5)
                )
                composable<WidgetsNavRoute.Collection>(content = CollectionDetailRoute(parentNavController, navController, search))
                composable<WidgetsNavRoute.RecentlyPlayed>(content = NavGraphContent(parentNavController, navController, 6))
                composable<WidgetsNavRoute.Recommendation>(content = RecommendationDetailRoute(parentNavController, navController, search))
                composable<WidgetsNavRoute.Composer>(content = ComposerDetailRoute(parentNavController, navController, search))
                addSharedRoutes(this, SharedRouteContent(parentNavController, navController, 0), SharedRouteCallback(0, navController))
            }

            // Account routes use their own transitions instead of the theme tokens used by the
            // other tabs.
            val enter = AccountTransitions.enterTransition
            // The four Account transitions are read into locals once, outside the navigation
            // block. Every Account destination below uses the same objects.
            val exit = AccountTransitions.exitTransition
            val popEnter = AccountTransitions.popEnterTransition
            val popExit = AccountTransitions.popExitTransition
            // Unlike the four content tabs, Account registers no widget detail routes and no
            // shared routes. Those route types are therefore not destinations inside this graph.
            navHost.navigation<HomeNavRoute.Account>(startDestination = AccountNavRoute.Overview) {
                // Overview and Settings receive only navController, through ComposableRouteContent
                // with 1 here and 0 for Settings.
                composable<AccountNavRoute.Overview>(
                    enterTransition = enter,
                    exitTransition = exit,
                    popEnterTransition = popEnter,
                    popExitTransition = popExit,
                    content = ComposableRouteContent(navController, 1)
                )
                // Profile is the one entry that passes navController first and parentNavController
                // second, the reverse of TeacherStudents and the tab overviews. Swapping them
                // would give each parameter the other controller.
                composable<AccountNavRoute.Profile>(
                    enterTransition = enter,
                    exitTransition = exit,
                    popEnterTransition = popEnter,
                    popExitTransition = popExit,
                    content = NavGraphContent(navController, parentNavController, 0)
                )
                // TeacherStudents keeps the usual order, parent controller first, with number 1.
                composable<AccountNavRoute.TeacherStudents>(
                    enterTransition = enter,
                    exitTransition = exit,
                    popEnterTransition = popEnter,
                    popExitTransition = popExit,
                    content = NavGraphContent(parentNavController, navController, 1)
                )
                // Nested user-attribute graphs exit with the pop-exit transition.
                navigation<AccountNavRoute.UserInstrument>(startDestination = UserInstrumentRoute) {
                    // Each user-attribute graph holds a single destination, its own start route.
                    // That route object is also the first argument of UserAttributeRouteContent,
                    // the next and back handlers are built on navController, and the last argument
                    // is 0 in all four graphs.
                    composable<UserInstrumentRoute>(
                        enterTransition = enter,
                        exitTransition = popExit,
                        popEnterTransition = popEnter,
                        popExitTransition = popExit,
                        content = UserAttributeRouteContent(
                            UserInstrumentRoute,
                            UserInstrumentNextHandler(navController),
                            UserInstrumentBackHandler(navController),
                            0
                        )
                    )
                }
                navigation<AccountNavRoute.UserLevel>(startDestination = UserLevelRoute) {
                    // Same shape as UserInstrument: the route, the next handler and the back
                    // handler all belong to the level attribute.
                    composable<UserLevelRoute>(
                        enterTransition = enter,
                        exitTransition = popExit,
                        popEnterTransition = popEnter,
                        popExitTransition = popExit,
                        content = UserAttributeRouteContent(
                            UserLevelRoute,
                            UserLevelNextHandler(navController),
                            UserLevelBackHandler(navController),
                            0
                        )
                    )
                }
                navigation<AccountNavRoute.UserStatus>(startDestination = UserStatusRoute) {
                    composable<UserStatusRoute>(
                        enterTransition = enter,
                        exitTransition = popExit,
                        popEnterTransition = popEnter,
                        popExitTransition = popExit,
                        content = UserAttributeRouteContent(
                            UserStatusRoute,
                            UserStatusNextHandler(navController),
                            UserStatusBackHandler(navController),
                            0
                        )
                    )
                }
                navigation<AccountNavRoute.UserGenre>(startDestination = UserGenreRoute) {
                    // UserGenre is the last of the four attribute graphs. Their order in the
                    // builder does not affect navigation, because each is reached through its own
                    // AccountNavRoute type.
                    composable<UserGenreRoute>(
                        enterTransition = enter,
                        exitTransition = popExit,
                        popEnterTransition = popEnter,
                        popExitTransition = popExit,
                        content = UserAttributeRouteContent(
                            UserGenreRoute,
                            UserGenreNextHandler(navController),
                            UserGenreBackHandler(navController),
                            0
                        )
                    )
                }
                // Settings uses the full Account transitions, with exit rather than popExit,
                // unlike the attribute screens.
                composable<AccountNavRoute.Settings>(
                    enterTransition = enter,
                    exitTransition = exit,
                    popEnterTransition = popEnter,
                    popExitTransition = popExit,
                    content = ComposableRouteContent(navController, 0)
                )
            }
            // Kind 16 yields Unit once all five tab graphs are on navHost.
            Unit
        }
        else -> {
            (owner as services.PerformanceServiceBase).helper.appendHeaders(p1 as HeadersBuilder, (captured as PieceRequest).token)
            // Every kind without a branch of its own ends here and is treated as a PieceRequest
            // header write. An owner that is not a PerformanceServiceBase, or a capture that is
            // not a PieceRequest, throws ClassCastException.
            Unit
        }
