// Kind 1 of SignInScreenLambda, moved out of it: it registers seven login routes and their screens
// from loginnav, which the first commit lacks (README says so); SignInScreenLambda keeps kind 0,
// the Apple sign-in WebView.

import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import app.events.EventRouter
import loginnav.EmailRoute
import loginnav.EmailScreen
import loginnav.ForgotPasswordRoute
import loginnav.ForgotPasswordScreen
import loginnav.LoginNavState
import loginnav.NavigationSource
import loginnav.ResetPasswordRoute
import loginnav.ResetPasswordScreen
import loginnav.SignInOptionsRoute
import loginnav.SignInOptionsScreen
import loginnav.SignInRoute
import loginnav.SignInScreen
import loginnav.SignUpRoute
import loginnav.SignUpScreen
import loginnav.WelcomeRoute
import loginnav.WelcomeScreen

    /**
     * The four values are stored in fields shared with kind 0, whose names carry both uses. The
     * kind 1 branch reads them back with casts in this same pairing, so storing a value in another
     * field would throw ClassCastException there.
     */
    constructor(state: LoginNavState, onEvent: EventRouter, navigationSource: NavigationSource, onBack: () -> Unit) {
        kind = 1
        configOrState = state
        resultOrEvent = onEvent
        windowOrSource = navigationSource
        errorOrBack = onBack
    }

            else -> {
                // The handler is the graph builder that the routes are added to, and the branch
                // returns Unit once they are registered.
                val builder = handler as NavGraphBuilder
                val state = configOrState as LoginNavState
                val onEvent = resultOrEvent as EventRouter
                val navigationSource = windowOrSource as NavigationSource
                @Suppress("UNCHECKED_CAST")
                val onBack = errorOrBack as () -> Unit
                // Each destination's lambda captures the same state and onEvent, so all seven
                // screens share them; only EmailScreen gets onBack, and only SignInOptionsScreen
                // gets navigationSource.
                builder.composable<WelcomeRoute> { WelcomeScreen(state, onEvent) }
                builder.composable<SignInRoute> { SignInScreen(state, onEvent) }
                builder.composable<SignUpRoute> { SignUpScreen(onEvent) }
                builder.composable<SignInOptionsRoute> { SignInOptionsScreen(state, onEvent, navigationSource) }
                builder.composable<EmailRoute> { EmailScreen(onBack, onEvent) }
                builder.composable<ForgotPasswordRoute> { ForgotPasswordScreen(onEvent) }
                builder.composable<ResetPasswordRoute> { ResetPasswordScreen(onEvent) }
                return Unit
            }
