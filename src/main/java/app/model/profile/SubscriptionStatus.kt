package app.model.profile

/** A user's subscription as the account overview names it. */
enum class SubscriptionStatus { FREE, ACTIVE, LIFETIME, CANCELLED, GRACE_PERIOD, EXPIRED, ON_HOLD }
