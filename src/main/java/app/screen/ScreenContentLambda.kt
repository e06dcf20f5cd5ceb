/*
 * Renders one of fifteen composable screens or widgets, chosen by id, from four untyped arguments
 * that are cast by position during composition. Each branch casts first through fourth to the
 * types its target expects and passes them on in that same order. Callers must therefore build
 * each instance with the matching id and argument order. A mismatch fails during composition
 * rather than at construction, either as a ClassCastException or as a failed non-null cast. Ids
 * outside 0 to 13 fall through to HomeScreen.
 */
package app.screen

import androidx.compose.runtime.Composable
import android.view.Window
import app.model.CountdownMode
import app.catalog.DifficultyGroup
import app.catalog.VersionGroup
import app.onboarding3.ScoreRepository
import app.performance.PerformancePiece
import app.performance.ui.PerfSummaryParams
import app.analytics.AnalyticsRepository
import app.signin.AppleSignInConfiguration
import app.login.LoginModel
import app.actions.UiAction
import app.backpress.NavigateHomeAction
import app.session.InstrumentSerializer
import app.util.Modifier2
import app.util.CoroutineScope
import app.billing.flow.ReleaseCallbacks
import androidx.navigation.NavHostController
import app.widgets.WidgetsNavigation
import app.home.TeacherShareLinkHelper
import app.home.StudentListSource

/**
 * The four slots accept any values, and what each one means depends entirely on id.
 */
class ScreenContentLambda(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val fourth: Any?,

    changedFlags: Int,

    private val id: Int,
) {

    /**
     * Because invoke is composable, it must be called from composition and may run again on each
     * recomposition, repeating the casts each time.
     */
    @Composable
    operator fun invoke() {
        // The branch order fixes which type each slot must hold; reordering a target's parameters
        // requires changing both the casts and every caller.
        when (id) {
            0 -> {
                val parentNavController = first as NavHostController
                val navController = second as NavHostController
                val analytics = third as AnalyticsRepository
                val recentlyPlayedLoader = fourth as RecentlyPlayedLoader
                PieceScreen(
                    parentNavController,
                    navController,
                    analytics,
                    recentlyPlayedLoader
                )
            }
            1 -> {
                val modifier = first as Modifier2
                // A null in second fails this non-null cast, so the search field always needs a
                // String, possibly empty.
                val searchText = second as String
                // Casts to function types cannot check parameter types because of JVM erasure, so
                // a callback with the wrong parameter types fails only when it is called.
                val onFocusChanged = third as (Boolean) -> Unit
                val onValueChange = fourth as (String) -> Unit
                SearchField(
                    modifier,
                    searchText,
                    onFocusChanged,
                    onValueChange
                )
            }
            2 -> {
                val handler = first as WidgetsNavigation
                val helper = second as TeacherShareLinkHelper
                val studentListSource = third as StudentListSource
                val onNavigateBack = fourth as () -> Unit
                TeacherStudentsScreen(
                    handler,
                    helper,
                    studentListSource,
                    onNavigateBack
                )
            }
            3 -> {
                val modifier = first as Modifier2
                val type = second as UpdateType
                val onUpdateButtonClick = third as () -> Unit
                val onDismiss = fourth as () -> Unit
                showUpdateDialog(
                    modifier,
                    type,
                    onUpdateButtonClick,
                    onDismiss
                )
            }
            // Branches 4 and 5 both take an AppleSignInConfiguration first. Branch 5 needs the
            // Window in second place, so its callbacks shift one slot later and it has no dismiss
            // callback.
            4 -> {
                val appleSignInConfiguration = first as AppleSignInConfiguration
                val onResult = second as (String) -> Unit
                val onError = third as (String) -> Unit
                val onDismissRequest = fourth as () -> Unit
                AppleSignInDialog(
                    appleSignInConfiguration,
                    onResult,
                    onError,
                    onDismissRequest
                )
            }
            5 -> {
                val appleSignInConfiguration = first as AppleSignInConfiguration
                val window = second as Window
                val onResult = third as (String) -> Unit
                val onError = fourth as (String) -> Unit
                AppleSignInWindow(
                    appleSignInConfiguration,
                    window,
                    onResult,
                    onError
                )
            }
            6 -> {
                val loginModel = first as LoginModel
                val onNavigateToTermsAndServices = second as () -> Unit
                val onNavigateToPrivacyPolicy = third as () -> Unit
                val onNavigateBack = fourth as (UiAction) -> Unit
                LoginScreen(
                    loginModel,
                    onNavigateToTermsAndServices,
                    onNavigateToPrivacyPolicy,
                    onNavigateBack
                )
            }
            7 -> {
                // Only the List interface is checked here, not the element types, and the same
                // holds for countdownModes in branch 9.
                val instruments = first as List<*>
                // Casting to Any? always succeeds, null included, so this slot is forwarded
                // without any check.
                val selectionContext = second as Any?
                val onInstrumentFamilyClick = third as (Any?, Any?) -> Unit
                val onUserInstrumentSelected = fourth as (Any?) -> Unit
                InstrumentPicker(
                    instruments,
                    selectionContext,
                    onInstrumentFamilyClick,
                    onUserInstrumentSelected
                )
            }
            8 -> {
                val startDestination =
                    first as OnboardingStartDestination
                // A nullable cast: null is accepted and passed to AppNavGraph as is, unlike the
                // other three slots.
                val navigationSource = second as NavigationSource?
                val scoreRepository = third as ScoreRepository
                val onNavigateToHome = fourth as NavigateHomeAction
                AppNavGraph(
                    startDestination,
                    navigationSource,
                    scoreRepository,
                    onNavigateToHome
                )
            }
            9 -> {
                val modifier = first as Modifier2
                val countdownMode = second as CountdownMode
                val countdownModes = third as List<*>
                val onEvent = fourth as (Any?) -> Unit
                CountdownPicker(
                    modifier,
                    countdownMode,
                    countdownModes,
                    onEvent
                )
            }
            10 -> {
                val performancePiece = first as PerformancePiece
                val onNavigateToHome = second as () -> Unit
                val showPerfSummary = third as () -> Unit
                val setPerfSummaryDuration = fourth as (Int) -> Unit
                PerformanceSummary(
                    performancePiece,
                    onNavigateToHome,
                    showPerfSummary,
                    setPerfSummaryDuration
                )
            }
            11 -> {
                val modifier = first as Modifier2
                // Accepts null as well as an Int, and a null reaches VersionGroupList unchanged.
                val selectedIndex = second as Int?
                val versionGroup = third as VersionGroup
                val onVersionSelected = fourth as (Int) -> Unit
                VersionGroupList(
                    modifier,
                    selectedIndex,
                    versionGroup,
                    onVersionSelected
                )
            }
            12 -> {
                val modifier = first as Modifier2
                // As in branch 11, the selected index may be null and is forwarded without change.
                val selectedVersionIndex = second as Int?
                val difficultyGroup = third as DifficultyGroup
                val onVersionSelected = fourth as (Int) -> Unit
                DifficultyCard(
                    modifier,
                    selectedVersionIndex,
                    difficultyGroup,
                    onVersionSelected
                )
            }
            13 -> {
                // The same PerfSummaryParams type that ScreenCallback's fallback branch reads the
                // piece id from.
                val params = first as PerfSummaryParams
                val handler = second as InstrumentSerializer
                val goHome = third as () -> Unit
                val nextPage = fourth as () -> Unit
                showStateContent(
                    params,
                    handler,
                    goHome,
                    nextPage
                )
            }
            else -> {
                // Reached for id 14 and for every other unlisted id, so a bad id with non-home
                // arguments fails here with ClassCastException.
                val parentNavController = first as NavHostController
                val callbacks = second as ReleaseCallbacks
                val analytics = third as AnalyticsRepository
                val coroutineScope = fourth as CoroutineScope
                HomeScreen(
                    parentNavController,
                    callbacks,
                    analytics,
                    coroutineScope
                )
            }
        }
    }
}
