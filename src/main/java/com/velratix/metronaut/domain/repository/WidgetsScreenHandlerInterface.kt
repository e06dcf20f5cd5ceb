package com.velratix.metronaut.domain.repository

import com.velratix.metronaut.core.event.WidgetEvent

/** The screen's side of a widget event, which WidgetsEventHandler hands on after the view model's. */
fun interface WidgetsScreenHandlerInterface {
    fun onWidgetEvent(event: WidgetEvent)
}
