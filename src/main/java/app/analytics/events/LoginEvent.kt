/*
 * Builds the property map for a login span, which is handed to TimedEventSpan together with the
 * span key "login"; the private primary constructor forces every instance through the
 * four-argument constructor.
 */
package app.analytics.events

import app.analytics3.TimedEventSpan
import provider.AuthProvider

data class LoginEvent private constructor(
    val properties: Map<String, Any?>
) : TimedEventSpan(KEY_LOGIN, properties) {

    /**
     * The provider is stored as its value field, not as the AuthProvider object itself.
     */
    constructor(
        loginKind: String,
        scenario: String,
        tag: String,
        provider: AuthProvider
    ) : this(
        mapOf(
            KEY_LOGIN_KIND to loginKind,
            KEY_SCENARIO to scenario,
            KEY_TAG to tag,
            KEY_PROVIDER to provider.value
        )
    )

    /**
     * KEY_LOGIN names the span; the other four keys label the property map entries.
     */
    companion object {
        const val KEY_LOGIN_KIND = "loginKind"
        const val KEY_TAG = "tag"
        const val KEY_SCENARIO = "scenario"
        const val KEY_PROVIDER = "provider"
        const val KEY_LOGIN = "login"
    }
}
