package app.performance2

/** The items of the performance settings sheet. */
enum class MenuItem2 { Print, Tuner, Transposition, Versions, Display }

typealias SettingsItem = MenuItem2
