/*
 * Holds only compile-time string constants with no logic, and because const values are inlined
 * where they are used, a changed value reaches only code that is recompiled.
 */
package app.analytics.keys

/** The names of the analytics user properties. */
object AnalyticsKey {
    const val EMAIL = "email"
    const val PREFERRED_INSTRUMENT_ID = "preferred_instrument_id"
    const val USER_LEVEL = "user_level"
    const val ONBOARDING_PREF = "onboarding_pref"
    const val IS_PAYING = "is_paying"
    const val IS_PREMIUM = "is_premium"
    const val IS_TEACHER = "is_teacher"
    const val LOGIN_PROVIDER = "login_provider"
    const val GAID = "gaid"
    const val GAID_LAT = "gaid_lat"
    /**
     * These four use camel-case names, and the first two values carry a prefix their names lack,
     * so search by value when tracing them.
     */
    const val Campaign = "afcampaign"
    const val Channel = "afchannel"
    const val ReferringLink = "referring_link"
    const val ReferringLinkId = "referring_link_id"
}
