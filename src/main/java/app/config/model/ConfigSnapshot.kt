package app.config.model

import app.model.user.User

/** The signed-in user's account at one moment: whether a subscription is active. */
data class ConfigSnapshot(val user: User) {
    fun isSubscriptionActive() = user.isSubscriptionActive
}
