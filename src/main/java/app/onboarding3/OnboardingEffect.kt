/*
 * Rebuilds the onboarding back stack for a route by pushing every earlier screen in order before
 * the target. The chain runs WelcomeRoute, LoginInfoRoute, UserSubscriptionCompanion,
 * ProfileRoute, and each route pushes the screens up to and including itself. A LoginRoute pushes
 * the full chain and then launches sign-up login. Nothing is pushed unless shouldNavigate is true.
 */
package app.onboarding3

import android.content.Context
import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.navigation.NavHostController
import app.login.LoginKind
import app.onboarding2.IntroRoute
import app.onboarding2.LoginInfoRoute
import app.onboarding2.SettingsScreen
import app.onboarding2.SplashRoute
import app.onboarding2.WelcomeRoute
import app.onboarding2.SetupRoute
import app.onboarding2.ProfileRoute
import app.onboarding2.UserSubscriptionCompanion
import app.onboarding2.LoginRoute
import app.util.AppUtils

suspend fun OnboardingEffect(
    shouldNavigate: Boolean,
    route: SettingsScreen,
    navController: NavHostController,
    context: Context,
    launcher: ManagedActivityResultLauncher<Intent, ActivityResult>
)
{
    if(!shouldNavigate) return

    when (route)
    {
        // Splash and intro push no screens, so the current stack stays as it is.
        SplashRoute -> {}

        IntroRoute -> {}

        WelcomeRoute ->
        {
            navController.navigate(WelcomeRoute)
        }

        LoginInfoRoute ->
        {
            navController.navigate(WelcomeRoute)
            navController.navigate(LoginInfoRoute)
        }

        // SetupRoute has no screen of its own here and stops at UserSubscriptionCompanion, so the
        // stack ends with WelcomeRoute, LoginInfoRoute, UserSubscriptionCompanion.
        UserSubscriptionCompanion, SetupRoute ->
        {
            navController.navigate(WelcomeRoute)
            navController.navigate(LoginInfoRoute)
            navController.navigate(UserSubscriptionCompanion)
        }

        ProfileRoute ->
        {
            navController.navigate(WelcomeRoute)
            navController.navigate(LoginInfoRoute)
            navController.navigate(UserSubscriptionCompanion)
            navController.navigate(ProfileRoute)
        }

        is LoginRoute ->
        {
            navController.navigate(WelcomeRoute)
            navController.navigate(LoginInfoRoute)
            navController.navigate(UserSubscriptionCompanion)
            navController.navigate(ProfileRoute)

            // Sign-up login is launched only after all four pushes, with ProfileRoute on top of
            // the stack.
            AppUtils.launchLogin(context, launcher, LoginKind.SignUp)
        }
    }
}
