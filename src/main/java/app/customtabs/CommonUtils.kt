package app.customtabs

import app.analytics3.TimedEvent
import java.util.Date
import kotlin.math.max

/**
 * The app's own member of this merged class: the timed analytics event. Its library members
 * (ExoPlayer track selection, okio byte strings, Firebase Analytics, material and CardView styles,
 * ExoMediaDrm, the SQLite open helper) stand in CommonUtilsLibrary.kt, out of the build (README
 * says so).
 */
open class CommonUtils(val getValue: Int) {
    companion object {
        fun createDurationEvent(
            type: String, properties: Map<String, Any?>, startTime: Long, endDate: Date,
        ): TimedEvent {
            val time = endDate.time
            // Duration is in seconds and never negative. For example, 2500 ms gives 2.5, and an
            // end before the start gives 0.
            val maxOf = max((time - startTime) / 1000f, 0.0f)
            val props = mapOf(
                "date" to startTime,
                "duration" to maxOf,
            ) + properties
            return TimedEvent(type, LinkedHashMap(props), startTime, time)
        }
    }
}
