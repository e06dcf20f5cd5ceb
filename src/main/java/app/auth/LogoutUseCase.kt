/*
 * Signs the user out locally in one suspend call. The user table is deleted and refilled with
 * User.empty(). Analytics, zendeskHelper, branchHelper, Google Sign-In and the Facebook login are
 * then reset in turn, and two experiment keys are set back to variant 0.
 */
package app.auth

import app.analytics.AnalyticsRepository
import app.deeplink2.DeepLinksHolder
import experiments.Experiment
import experiments.NetworkMonitor
import com.facebook.login.LoginManager as FacebookLoginManager
import app.model.user.User
import repository.UserRepository
import com.google.android.gms.auth.api.signin.GoogleSignInClient as ImageLoader
import support.DeepLinkAnalytics
import usecase.LogoutUserUseCase

class LogoutUseCase(
    private val userRepository: UserRepository,
    private val analyticsRepository: AnalyticsRepository,
    private val zendeskHelper: DeepLinkAnalytics,
    private val branchHelper: DeepLinksHolder,
    private val googleSignInClient: ImageLoader,
    private val experimentHelper: NetworkMonitor,
) : LogoutUserUseCase {

    override suspend fun onLogout() {
        // Replace the stored user with an empty one
        userRepository.deleteUserTable()
        userRepository.insertUser(User.empty())

        analyticsRepository.reset()
        zendeskHelper.clearUser()
        branchHelper.logout()
        googleSignInClient.signOut()
        // Variant 0 is written for each key, overwriting whatever variant was stored for the
        // signed-out user.
        experimentHelper.setVariant(0, Experiment.CustomTabsWarmIp.key)
        experimentHelper.setVariant(0, Experiment.OnboardingPaywall.key)
        // Facebook logout goes through the SDK singleton rather than an injected dependency.
        FacebookLoginManager.getInstance().logOut()
    }

}
