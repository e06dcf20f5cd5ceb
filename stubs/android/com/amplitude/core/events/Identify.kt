// Stand-in for Amplitude's Identify (the Amplitude SDK is not served here): the user properties to
// set, in order, which the analytics stand-in (AnalyticsRepositoryStandIn.identify) then applies.
package com.amplitude.core.events

class Identify {
    val properties = linkedMapOf<String, Any>()

    fun set(property: String, value: Any): Identify = apply { properties[property] = value }
}
