package app.player

/** Where a paywall is shown from. */
enum class PlayerOption { ONBOARDING }
