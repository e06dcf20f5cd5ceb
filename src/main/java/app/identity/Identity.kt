/*
 * Holds a user ID and device ID; either may be null.
 */
package app.identity

data class Identity(
    val userId: String?,
    val deviceId: String?
)
