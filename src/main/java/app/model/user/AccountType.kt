package app.model.user

/** A user's subscription state, as User.subscriptionState derives it. */
enum class AccountType {
    FreeUser, Trial, Premium, PremiumNonPaying, SwitchedOff, Expired, ExpiredTrial,
}
