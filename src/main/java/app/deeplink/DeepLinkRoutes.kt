/*
 * Sends a parsed link's referring parameters to the server, together with the current user's token
 * and id. When no user is stored, both are sent as null.
 */
package app.deeplink

import app.analytics.AnalyticsRepository
import app.analytics2.NavigationContext
import app.model.response.UserDeepLink
import app.model.response.UserDeepLinkParameters
import deeplink.event.ParsedDeepLink
import repository.UserRepository

/** Hands a link's attribution to the auth server, which answers with the user it updated. */
class DeepLinkRoutes(private val userRepository: UserRepository, val analytics: AnalyticsRepository) {
    suspend fun process(deepLink: ParsedDeepLink, navigationContext: NavigationContext) {
        // The user is loaded first because its token and id go into the request; a failure in
        // either call reaches the caller.
        val user = userRepository.loadCurrentUser()
        userRepository.syncRemoteUser(
            UserDeepLink(
                user?.token,
                UserDeepLinkParameters(deepLink.firstReferringParameters, deepLink.referringParameters, user?.userId),
            )
        )
    }
}
