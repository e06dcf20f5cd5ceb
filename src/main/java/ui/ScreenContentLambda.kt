/*
 * Packs one of twenty-two target calls into a reusable two-argument function object. Construction
 * stores two captured values, an integer and an arity code. Each invoke casts the captures to the
 * chosen target's parameter types, forwards the caller's first argument, and passes the integer,
 * with its lowest bit set, through W.e_2.Z.
 */
package ui

import app.account2.AccountUserUiState
import app.deeplink.FormData
import app.deeplink3.DeepLinkState
import app.flow.ScopeRunner
import app.model.Card
import app.model.Collection2
import app.score.Clef
import app.navigation.WidgetsNavigation
import app.onboarding2.UserGenreUiInfo
import app.onboarding2.UserLevelUiInfo
import app.onboarding3.ScoreRepository
import app.performance.VersionDifficulty
import app.performance.ui.PerfSummaryParams
import repository.UserRepository
import app.repository.VersionRepository
import app.screen.ScreenModel
import app.webview.WebViewUrlBuilder
import app.widgets.EntityEventCallback

// Recomposition callback shared by several composables; [arity] selects which one is re-invoked.
class ScreenContentLambda(
    val capture0: Any?,
    val capture1: Any?,
    val arg0: Int,
    val arity: Int,
) : Function2<W.r_2?, Int, Unit> {
    /**
     * The second argument p1 is never read; only p0 and the two captures reach the target, so
     * which call runs depends solely on the arity fixed at construction.
     */
    public override operator fun invoke(p0: W.r_2?, p1: Int): Unit {
        // Codes 0 through 20 select fixed targets; any other value, negative or above 20, lands in
        // the else branch and is cast for InputOptionsPanel.
        when (this.arity) {
            // Every branch ORs arg0 with 1 before handing it to W.e_2.Z: 4 becomes 5, while 5
            // stays 5.
            0 -> ScheduleContent((capture0 as WidgetsNavigation), (capture1 as AccompanimentCompanion), (p0 as W.r_2?), W.e_2.Z((arg0 or 1)))
            1 -> UserEffect((capture0 as WidgetsNavigation), (capture1 as ScreenModel), (p0 as W.r_2?), W.e_2.Z((arg0 or 1)))
            // Both captures are cast to the same type here, so swapping them at construction still
            // passes the casts.
            2 -> RoomInfoHeader((capture0 as l3.K_2), (capture1 as l3.K_2), (p0 as W.r_2?), W.e_2.Z((arg0 or 1)))
            3 -> BottomNavContent((capture0 as WidgetsNavigation), (capture1 as ScopeRunner), (p0 as W.r_2?), W.e_2.Z((arg0 or 1)))
            4 -> PlatformLogo((capture0 as String), (capture1 as String), (p0 as W.r_2?), W.e_2.Z((arg0 or 1)))
            5 -> PreviousSubmissionQualityCard(capture0 as Card, (capture1 as EntityEventCallback), (p0 as W.r_2?), W.e_2.Z((arg0 or 1)))
            6 -> HashtagCards((capture0 as Collection2), (capture1 as EntityEventCallback), (p0 as W.r_2?), W.e_2.Z((arg0 or 1)))
            7 -> FanScoreDescription((capture0 as VersionRepository), (capture1 as UserRepository), (p0 as W.r_2?), W.e_2.Z((arg0 or 1)))
            8 -> IconRow((capture0 as i0.r_2), (capture1 as FormData), (p0 as W.r_2?), W.e_2.Z((arg0 or 1)))
            // Casting to () -> Unit only checks that the value is a zero-argument function; its
            // return type is not verified at this point.
            9 -> RowPlayer((capture0 as UserGenreUiInfo), (capture1 as () -> Unit), (p0 as W.r_2?), W.e_2.Z((arg0 or 1)))
            10 -> MinLayoutConstraint((capture0 as UserLevelUiInfo), (capture1 as () -> Unit), (p0 as W.r_2?), W.e_2.Z((arg0 or 1)))
            11 -> RetryLastPlatformRequest((capture0 as app.backpress.A_2), (capture1 as () -> Unit), (p0 as W.r_2?), W.e_2.Z((arg0 or 1)))
            12 -> CopyingDirectoryTree((capture0 as ScoreRepository), (capture1 as e0.a_2), (p0 as W.r_2?), W.e_2.Z((arg0 or 1)))
            // The (Any?) -> Unit cast checks only for a one-argument function, so a lambda
            // expecting a narrower parameter fails later, when it is called.
            13 -> IlluminationIndicator((capture0 as Clef), (capture1 as (Any?) -> Unit), (p0 as W.r_2?), W.e_2.Z((arg0 or 1)))
            14 -> ValidateRegexInput((capture0 as i0.r_2), (capture1 as (Any?) -> Unit), (p0 as W.r_2?), W.e_2.Z((arg0 or 1)))
            15 -> EvaluateAcceptEvent((capture0 as i0.r_2), (capture1 as VersionDifficulty), (p0 as W.r_2?), W.e_2.Z((arg0 or 1)))
            16 -> RenewDnsPollingClient((capture0 as i0.r_2), (capture1 as PerfSummaryParams), (p0 as W.r_2?), W.e_2.Z((arg0 or 1)))
            17 -> RefreshRateLimiter((capture0 as UserRepository), (capture1 as sd.D_2), (p0 as W.r_2?), W.e_2.Z((arg0 or 1)))
            18 -> HeaderRow((capture0 as DeepLinkState), (capture1 as () -> Unit), (p0 as W.r_2?), W.e_2.Z((arg0 or 1)))
            19 -> CommandToken((capture0 as AccountUserUiState), (capture1 as (Any?) -> Unit), (p0 as W.r_2?), W.e_2.Z((arg0 or 1)))
            // Unlike the neighbouring branches, the callback is the first capture here and the
            // builder the second.
            20 -> InputGroup((capture0 as () -> Unit), (capture1 as WebViewUrlBuilder), (p0 as W.r_2?), W.e_2.Z((arg0 or 1)))
            else -> InputOptionsPanel((capture0 as String), (capture1 as (Any?) -> Unit), (p0 as W.r_2?), W.e_2.Z((arg0 or 1)))
        }
    }
}
