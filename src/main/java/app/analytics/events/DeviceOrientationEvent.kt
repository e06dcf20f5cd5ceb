/*
 * Event "device_orientation_changed"; properties default to deviceOrientationProperties(),
 * evaluated afresh at each construction without arguments.
 */
package app.analytics.events

import app.analytics.device.deviceOrientationProperties

data class DeviceOrientationEvent(override val properties: Map<String, Any?> = deviceOrientationProperties()) :
    AnalyticsEvent {

    override val eventName: String = "device_orientation_changed"
}
