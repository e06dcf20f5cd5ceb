package auth

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** The country the auth server places the device in, for users who have not signed in. */
@Serializable
data class CountryCodeResponse(@SerialName("country_code") val countryCode: String)
