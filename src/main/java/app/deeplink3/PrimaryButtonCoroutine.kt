/*
 * Collects a flow and passes each emitted value to a single PrimaryButtonActionCoroutine. That
 * collector is built from the given callback, dispatcher, routes and navigation collaborators. The
 * function suspends while the flow keeps emitting and returns only when the flow completes.
 */
package app.deeplink3

import android.content.Context
import app.navroute.DeepLinkAction
import androidx.navigation.NavHostController
import domain.SubscriptionLauncher
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import app.analytics2.NavigationContext
import repository.UserRepository
import support.ZendeskHelper
import tracking.DeepLinkRoutes
import webapp.WebApp

internal suspend fun primaryButtonCoroutine(
	flow: Flow<*>,
	onClick: (DeepLinkAction?) -> Unit,
	dispatcher: CoroutineDispatcher,
	deepLinkHandler: DeepLinkRoutes,
	navigationContext: NavigationContext,
	userRepository: UserRepository,
	navController: NavHostController,
	zendeskHelper: ZendeskHelper,
	context: Context,
	webApp: WebApp,
	subscriptionLauncher: SubscriptionLauncher
) {
	// Because the flow's element type is a star projection, the collector must accept whatever the
	// flow emits.
	flow.collect(
		PrimaryButtonActionCoroutine(
			onClick = onClick,
			dispatcher = dispatcher,
			deepLinkHandler = deepLinkHandler,
			navigationContext = navigationContext,
			userRepository = userRepository,
			navController = navController,
			zendeskHelper = zendeskHelper,
			context = context,
			webApp = webApp,
			subscriptionLauncher = subscriptionLauncher
		)
	)
}
