package app.model.response

/** What the auth server answers for a Branch link's user: the user's [Auth], or an error. */
sealed class UserDeepLinkResponse

/** The link carried no user the server knows. */
object UserDeepLinkError : UserDeepLinkResponse()
