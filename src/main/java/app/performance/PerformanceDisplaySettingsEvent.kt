package app.performance

/** A change made in the performance display settings (clef, countdown). */
interface PerformanceDisplaySettingsEvent
