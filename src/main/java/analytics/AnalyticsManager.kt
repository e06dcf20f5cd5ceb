package analytics

import app.analytics.AnalyticsRepository
import app.analytics.keys.AnalyticsKey
import repository.UserRepository

/** Sets the analytics user properties that hold before anyone signs in. */
class AnalyticsManager(private val analytics: AnalyticsRepository, private val userRepository: UserRepository) {
    fun setDefaultUserProperties() {
        val user = userRepository.loadCurrentUser()
        analytics.updateOnce(mapOf(
            AnalyticsKey.IS_PAYING to (user?.isSubscriptionActive ?: false),
            AnalyticsKey.IS_TEACHER to (user?.isTeacher ?: false),
        ))
    }
}
