package app.account

/** The ways the account can be reached. */
enum class ContactMethod { PHONE }
