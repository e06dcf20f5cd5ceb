package com.velratix.metronaut.core.event

/** The widget event that asks for nothing; StateAwareCallback sends it while its state says visible. */
data object WidgetEventNone
