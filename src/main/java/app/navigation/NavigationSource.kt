package app.navigation

/** Where the onboarding's steps were opened from: the onboarding itself, or the account screen. */
enum class NavigationSource { TUTORIAL, ACCOUNT_SCREEN }
