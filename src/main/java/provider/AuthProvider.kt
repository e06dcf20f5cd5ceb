package provider

/** How the user signed in; [value] names it in analytics. */
enum class AuthProvider(val value: String) {
    Email("email"), Google("google"), Apple("apple"), Facebook("facebook"),
}
