package app.widgetparse

import app.model.Widget
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/** Reads the catalog's widget rows, a JSON array of widgets, with the app's Json. */
class WidgetParser(private val json: Json) {
    fun parseWidgets(text: String): List<Widget> = json.decodeFromString(ListSerializer(Widget.serializer()), text)
}
