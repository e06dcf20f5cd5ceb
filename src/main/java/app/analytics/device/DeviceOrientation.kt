package app.analytics.device

import android.content.res.Configuration
import android.content.res.Resources

/** The device's orientation as the analytics events report it. */
fun deviceOrientationProperties(): Map<String, Any?> = mapOf(
    "orientation" to if (Resources.getSystem().configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "landscape" else "portrait"
)
