/*
 * Hosts the onboarding flow as layers in one Box: a background image, a translucent scrim, the
 * NavHost built by onboardingGraph, and a back button. It watches the navigator's current back
 * stack entry for two things. It reports through onEvent whether a TrackedRoute is showing, and it
 * shows the back button only off RootRoute. Any error in state is shown as an info message.
 */
package app.onboarding2

import android.content.Context
import android.net.Uri
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.navigation.NavDestination.Companion.hasRoute
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import app.navigation.onboardingGraph
import app.ui.media.showImage
import app.ui.message.infoMessage
import app.ui.theme.AppColors

@Composable
fun ProfileScreen(
    state: InstrumentPanelState,
    context: Context,
    navigator: NavHostController,
    route: OnboardingStep,
    onEvent: (OnboardingEvent) -> Unit,
    viewModel: OnboardingViewModel,
    onBack: () -> Unit,
)
{
    Box {
        // the resource is not shown in previews
        if (!LocalInspectionMode.current) {
            // The image is addressed by an android.resource URI built from the app's package name
            // and a numeric resource id path segment.
            val resourceUri = Uri.Builder()
                .scheme("android.resource")
                .authority(context.packageName)
                .appendPath(2131886124.toString())
                .build()
            showImage(uri = resourceUri)
        }
        // Drawn after the image and before the NavHost, so the 60% alpha background dims only the
        // image, not the onboarding content.
        Box(Modifier.fillMaxSize().background(AppColors.Background.copy(alpha = 0.6f), RectangleShape))

        NavHost(
            navigator,
            startDestination = route,
            enterTransition = { fadeIn() },
            exitTransition = { fadeOut() },
            popEnterTransition = { fadeIn() },
            popExitTransition = { fadeOut() },
        ) {
            onboardingGraph(state, onEvent, viewModel, onBack)
        }

        // Starting from null means both route checks below see no destination until the flow first
        // emits.
        val backStackEntry by navigator.currentBackStackEntryFlow.collectAsState(initial = null)
        // Comparing with true turns a missing entry or destination into false.
        val onTrackedRoute = backStackEntry?.destination?.hasRoute(TrackedRoute::class) == true
        // Keyed on the boolean, so the event fires once on first composition and then only when
        // the flag flips, not on every navigation.
        LaunchedEffect(onTrackedRoute) {
            onEvent(RouteVisibilityChanged(onTrackedRoute))
        }

        // back button everywhere except on the root route
        val showBackButton = backStackEntry?.destination?.hasRoute(RootRoute::class) == false
        // Because this compares with false, a null entry also hides the button until the first
        // back stack entry arrives.
        if (showBackButton) {
            IconButton(
                onClick = { onEvent(NavigateBack) },
                modifier = Modifier.align(Alignment.TopStart).statusBarsPadding(),
            ) {
                Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = null)
            }
        }
    }
    // Shown whenever state.error is non-null, independently of the current route.
    state.error?.let { infoMessage(text = it) }
}
