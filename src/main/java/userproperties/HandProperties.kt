package userproperties

/** The user property that the hand of the chosen accompaniment sets. */
val LeftHandProperty: Map<String, Any?> = mapOf("handSettingsMode" to "left")
val RightHandProperty: Map<String, Any?> = mapOf("handSettingsMode" to "right")
val BothHandsProperty: Map<String, Any?> = mapOf("handSettingsMode" to "both")
