/*
 * Supplies the tab items of the home navigation suite. On each call it builds four tab descriptors
 * in a fixed order (My Music, Discover, Search, Account) and adds one item per descriptor to the
 * given NavigationSuiteScope. Selection comes from the shared back-stack-entry State, read on
 * every call. A click passes the whole HomeNavigationItem to onNavigate, which HomeNavigation
 * wires to TabBarItemClickHandler. Because the class implements the function type, an instance can
 * be handed straight to navigationSuiteItems.
 */
package app.home2

import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.AccountCircle
import androidx.compose.material.icons.outlined.Explore
import androidx.compose.material.icons.outlined.MusicNote
import androidx.compose.material.icons.outlined.Search
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteItemColors
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScope
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import androidx.navigation.NavBackStackEntry
import app.analytics2.Feature
import app.navigation.matchesRoute
import com.velratix.metronaut.R
import com.velratix.metronaut.core.navigation.AccountNavRoute
import com.velratix.metronaut.core.navigation.DiscoverNavRoute
import com.velratix.metronaut.core.navigation.HomeNavRoute
import com.velratix.metronaut.core.navigation.MyMusicNavRoute
import com.velratix.metronaut.core.navigation.SearchNavRoute

/**
 * [NavigationSuiteScope] items for the home bottom navigation.
 */
class HomeNavigationSuiteContent(
    private val startPadding: Dp,
    private val itemColors: NavigationSuiteItemColors,
    private val navBackStackEntry: State<NavBackStackEntry?>,
    private val onNavigate: (HomeNavigationItem) -> Unit,
) : (NavigationSuiteScope) -> Unit {
    override fun invoke(scope: NavigationSuiteScope) {
        // The list order sets the display order. Each descriptor pairs the tab's graph route, used
        // for selection, with its overview route and the analytics feature given to the click
        // handler.
        val items = listOf(
            HomeNavigationItem(
                feature = app.analytics2.Feature.MY_MUSIC,
                labelRes = R.string.bottom_navigation_my_music_label,
                icon = Icons.Outlined.MusicNote,
                route = HomeNavRoute.MyMusic,
                navRoute = MyMusicNavRoute.Overview,
                testTag = "MyMusicHomeItem"
            ),
            HomeNavigationItem(
                feature = app.analytics2.Feature.DISCOVERY,
                labelRes = R.string.bottom_navigation_discover_label,
                icon = Icons.Outlined.Explore,
                route = HomeNavRoute.Discover,
                navRoute = DiscoverNavRoute.Overview,
                testTag = "DiscoverHomeItem"
            ),
            HomeNavigationItem(
                feature = app.analytics2.Feature.SEARCH,
                labelRes = R.string.bottom_navigation_search_label,
                icon = Icons.Outlined.Search,
                route = HomeNavRoute.Search,
                navRoute = SearchNavRoute.Overview,
                testTag = "SearchHomeItem"
            ),
            HomeNavigationItem(
                feature = app.analytics2.Feature.ACCOUNT,
                labelRes = R.string.bottom_navigation_account_label,
                icon = Icons.Outlined.AccountCircle,
                route = HomeNavRoute.Account,
                navRoute = AccountNavRoute.Overview,
                testTag = "AccountHomeItem"
            )
        )

        for (item in items) {
            // An item is selected when the current destination matches its route
            val destination = navBackStackEntry.value?.destination
            // The destination is null before the tab controller reports any entry, so no tab is
            // selected then rather than failing.
            val selected = if (destination != null) {
                // Only the class of the item's graph route is passed, so the check never depends
                // on route argument values.
                destination.matchesRoute(
                    item.route::class,
                )
            } else {
                false
            }
            // The icon has a null content description because the text label names the tab. The
            // test tag lets UI tests find each tab, and no badge is shown.
            scope.item(
                selected = selected,
                onClick = { onNavigate(item) },
                icon = { androidx.compose.material3.Icon(item.icon, null) },
                modifier = Modifier
                    .padding(start = startPadding)
                    .testTag(item.testTag),
                colors = itemColors,
                label = { androidx.compose.material3.Text(stringResource(item.labelRes)) },
                badge = null,
            )
        }
    }
}
