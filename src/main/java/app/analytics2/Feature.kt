package app.analytics2

/** The home tabs, as analytics names them (the scene of a tab bar selection). */
enum class Feature(val sceneName: String) {
    MY_MUSIC("MyMusic"),
    DISCOVERY("Discovery"),
    SEARCH("Search"),
    ACCOUNT("Account"),
}
