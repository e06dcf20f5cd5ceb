/*
 * Bundles instrument, level and genre with optional country code and token; intro-offer
 * eligibility defaults to false.
 */
package app.model.request

data class DiscoverRequest(
    val instrument: Int,
    val level: Int,
    val genre: Int,
    val isIntroOfferEligible: Boolean = false,
    val countryCode: String?,
    val token: String?
)
