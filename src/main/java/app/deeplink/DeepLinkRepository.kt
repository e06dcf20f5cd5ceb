package app.deeplink

import android.content.Context
import app.analytics2.NavigationContext
import app.model.user.User

/** Opens the subscription offer for a user, through sign-in first when the user has no valid token. */
interface DeepLinkRepository {
    fun launch(
        user: User,
        context: Context,
        navigationContext: NavigationContext,
        onResult: ((Boolean) -> Unit)? = null,
    )
}
