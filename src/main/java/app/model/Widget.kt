package app.model

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Transient
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@kotlinx.serialization.Serializable(with = WidgetSerializer::class)
data class Widget(
    val widgetType: WidgetType?,
    val entityType: EntityType?,
    val title: String? = null,
    val entities: List<BaseModel>? = null,
    val tag: String? = null,
    @Transient
    val buttonTitle: Int? = null
) {

    // Falls back to the widget type's default tag when no tag is given
    val resolvedTag: String? = tag ?: widgetType?.key

    companion object {
        // Element serializers by index; WidgetSerializer reads the enums and the entity list here
        @Suppress("UNCHECKED_CAST")
        val serializers: Array<KSerializer<Any>> = arrayOf(
            WidgetType.serializer(), EntityType.serializer(), String.serializer(),
            ListSerializer(BaseModel.serializer()), String.serializer(), String.serializer(),
        ) as Array<KSerializer<Any>>
    }
}
