/*
 * Acts as the primary button's click callback and picks its behaviour from the current deep link
 * state. Error and success states both report the click with no action. A success state that
 * carries a navigation action also launches a coroutine in the given scope, which performs that
 * navigation with the stored collaborators. Loading and null states do nothing.
 */
package app.deeplink3

import android.content.Context
import app.navroute.DeepLinkAction
import androidx.navigation.NavHostController
import domain.SubscriptionLauncher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.analytics2.NavigationContext
import repository.UserRepository
import support.ZendeskHelper
import webapp.WebApp

internal class PrimaryButtonClickHandler(
	private val state: DeepLinkState?,
	private val onClick: (DeepLinkAction?) -> Unit,
	private val scope: CoroutineScope,
	private val navController: NavHostController,
	private val zendeskHelper: ZendeskHelper,
	private val context: Context,
	private val webApp: WebApp,
	private val navigationContext: NavigationContext,
	private val subscriptionLauncher: SubscriptionLauncher,
	private val dispatcher: CoroutineDispatcher,
	private val userRepository: UserRepository
) : () -> Unit {

	override operator fun invoke() {
		when (state) {
			is ErrorState -> {
				onClick(null)
			}
			is SuccessState -> {
				val nav = state.navigation

				// The callback runs before the navigation coroutine is launched, and it receives
				// null rather than nav.
				onClick(null)

				// A success state without a navigation action only reports the click.
				if (nav != null) {
					scope.launch {
						deepLinkNavEvent(
							webApp = webApp,
							navigationContext = navigationContext,
							context = context,
							navController = navController,
							data = nav,
							subscriptionLauncher = subscriptionLauncher,
							userRepository = userRepository,
							dispatcher = dispatcher,
							zendeskHelper = zendeskHelper
						)
					}
				}
			}
			is LoadingState -> Unit
			// A null state is ignored, the same as loading.
			null -> Unit
		}.also {}
	}

}
