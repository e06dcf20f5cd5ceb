/*
 * Event "login_navigate" with two properties, loginKind and tag, built by the public constructor
 * from its arguments.
 */
package app.analytics.events

data class LoginNavigateEvent private constructor(override val properties: Map<String, Any?>) :
    AnalyticsEvent {

    constructor(loginKind: String, tag: String) : this(
        mapOf(
            "loginKind" to loginKind,
            "tag" to tag
        )
    )

    override val eventName: String = "login_navigate"
}
