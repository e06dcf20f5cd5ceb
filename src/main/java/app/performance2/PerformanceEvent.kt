package app.performance2

/** The performance screen's events are the app.performance ones. */
typealias PerformanceEvent = app.performance.PerformanceEvent
