package auth

import kotlinx.serialization.Serializable

/**
 * Every field defaults to null. An input with no known keys yields seen mask 0, so every field
 * comes back null.
 */
@Serializable(with = AppleAuthResponseSerializer::class)
data class AppleAuthResponse(
    val accessToken: String? = null,
    val refreshToken: String? = null,
    val expiresIn: Int? = null,
    val idToken: String? = null
) {
    // Elements whose bit is not set in seen were absent and fall back to null
    constructor(seen: Int, accessToken: String?, refreshToken: String?, expiresIn: Int?, idToken: String?) : this(
        if ((seen and 1) == 0) null else accessToken,
        if ((seen and 2) == 0) null else refreshToken,
        if ((seen and 4) == 0) null else expiresIn,
        if ((seen and 8) == 0) null else idToken
    )
}
