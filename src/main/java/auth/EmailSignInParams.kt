/*
 * Serializable sign-in body whose two fields encode under the keys email and password.
 */
package auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class EmailSignInParams(
    @SerialName("email")
    val email: String,
    @SerialName("password")
    val password: String
)
