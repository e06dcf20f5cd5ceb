package app.error

/** A call that needs a signed-in user with a token was made without one. */
class UserNotLoggedInException : IllegalStateException("No signed-in user")
