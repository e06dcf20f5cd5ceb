/*
 * Measures one span of time as analytics events: toEvent stamps the start time and returns the
 * begin event, and finish later turns the elapsed time into a duration event of the caller's
 * chosen type. startTime is the shared state between these calls, and finish resets it to null.
 * The Parcelable methods write the four type strings and the optional start time, but not
 * baseProperties, so a restored span starts with an empty property map.
 */
package app.analytics3

import android.os.Parcel
import android.os.Parcelable
import app.analytics.additionalProperties as commonProperties
import app.analytics.events.BaseEvent
import app.customtabs.CommonUtils
import java.util.Date

/**
 * Allows tracking events that can respond to a user's action or time spans.
 */
open class TimedEventSpan(
    val startType: String,
    val endType: String,
    val failedType: String? = null,
    val cancelledType: String? = null,
    val baseProperties: Map<String, Any?> = mapOf(),
    internal var startTime: Long? = null
) : Parcelable {

    // Derives the start, end, failed and cancelled event types from the given type.
    constructor(type: String, baseProperties: Map<String, Any?>?) : this(
        startType = "${type}_begin",
        endType = "${type}_end",
        failedType = "${type}_failed",
        cancelledType = "${type}_cancelled",
        baseProperties = baseProperties ?: mapOf(),
        startTime = null
    )

    /**
     * Each call overwrites startTime with the current wall-clock time, so calling it again
     * restarts the span.
     */
    fun toEvent(): BaseEvent {
        startTime = Date().time
        return BaseEvent(startType, commonProperties() + baseProperties, null)
    }

    fun finish(type: String, error: String?): TimedEvent {
        val endDate = Date()
        // If toEvent was never called, the end time stands in for the start, giving a zero-length
        // duration.
        val startTimeMs = startTime ?: endDate.time
        val endProperties = mutableMapOf<String, Any?>().apply {
            if (error != null) {
                put("localizedDescription", error)
            }
        }

        // With Map plus, the right-hand map wins on duplicate keys, so baseProperties override
        // common properties and both override localizedDescription.
        val event = CommonUtils.createDurationEvent(
            type = type,
            properties = endProperties + (commonProperties() + baseProperties),
            startTime = startTimeMs,
            endDate = endDate
        )
        // Clearing the start means a second finish without a new toEvent measures zero.
        startTime = null
        return event
    }

    /////////////////
    // PARCELABLE  //
    /////////////////

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            writeString(startType)
            writeString(endType)
            writeString(failedType)
            writeString(cancelledType)
            // A 1 or 0 marker tells createFromParcel whether a long follows, so the write order
            // must match the read order.
            if (startTime != null) {
                writeInt(1)
                writeLong(startTime!!)
            } else {
                writeInt(0)
            }
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TimedEventSpan> = object : Parcelable.Creator<TimedEventSpan> {
            // startType and endType are asserted non-null because writeToParcel always writes them
            // first.
            override fun createFromParcel(parcel: Parcel): TimedEventSpan =
                TimedEventSpan(
                    startType = parcel.readString()!!,
                    endType = parcel.readString()!!,
                    failedType = parcel.readString(),
                    cancelledType = parcel.readString(),
                    baseProperties = mapOf(),
                    startTime = if (parcel.readInt() == 1) parcel.readLong() else null
                )

            override fun newArray(size: Int): Array<TimedEventSpan?> = arrayOfNulls(size)
        }
    }
}
