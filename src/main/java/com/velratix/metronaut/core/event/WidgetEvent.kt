package com.velratix.metronaut.core.event

import app.model.Author
import app.model.Opus
import app.model.Suggestion
import app.model.Widget

/**
 * What a widgets screen's rows send: written from WidgetsEventHandler, WidgetEventForwarder and
 * StateAwareCallback, which handle and send them.
 */
sealed interface WidgetEvent

/** A click on one of a row's entities, which WidgetEventForwarder kind 0 wraps with its place. */
sealed interface WidgetClick

data class PieceClick(val piece: Opus) : WidgetClick

data class LabelClick(val label: Suggestion) : WidgetClick

data class AuthorClick(val author: Author) : WidgetClick

/** A click inside an entity's cell, which WidgetEventForwarder kind 1 wraps with its place. */
interface WidgetItemEvent

/** Where a click happened: the row's widget, the row's index and the entity's. */
data class WidgetContext(val widget: Widget, val rowIndex: Int, val columnIndex: Int)

data class WidgetActionEvent(val clickEvent: WidgetClick, val context: WidgetContext) : WidgetEvent

data class WidgetItemActionEvent(val clickEvent: WidgetItemEvent, val context: WidgetContext) : WidgetEvent

/** A row's "see all", which CachedActionFunction0 kind 1 sends with the row's place (its column 0). */
data class WidgetHeaderEvent(val widget: Widget, val context: WidgetContext) : WidgetEvent

/** The list's end shows: StateAwareCallback sends it, WidgetsEventHandler asks for the next page. */
data object LoadMoreEvent : WidgetEvent
