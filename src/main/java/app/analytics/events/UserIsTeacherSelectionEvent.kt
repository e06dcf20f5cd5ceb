/*
 * Event "userIsTeacherSelection_action" holding isTeacher as a Boolean and scenario as a string;
 * the private primary constructor enforces that shape.
 */
package app.analytics.events

data class UserIsTeacherSelectionEvent private constructor(
    override val properties: Map<String, Any?>
) :
    AnalyticsEvent {
    constructor(scenario: String, isTeacher: Boolean) : this(
        mapOf(
            "isTeacher" to isTeacher,
            "scenario" to scenario
        )
    )

    override val eventName: String = "userIsTeacherSelection_action"
}
