// The branch of SwitchFunction that waits on what it calls (README says which): the score type event
// (kind 13). It goes back into SwitchFunction once what it calls compiles; kind 12 is in SwitchFunctionLibrary.kt;
// kinds 0 to 5, 10, 15, 16 and the rest are in SwitchFunctionCopies.kt.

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

        // A null task and a null account both reach errorCallback with null. An ApiException is
        // logged and then passed on. Any other exception is not caught here.
        // Kind 12 is meant as a DisposableEffect body. The returned handle is the effect's dispose
        // result.
        13 -> {
            val onEvent = owner as Function1<Any?, Unit>
            val context = captured as Context
            onEvent(ScoreTypeEvent(p1 as ScoreType, context))
            Unit
        }
