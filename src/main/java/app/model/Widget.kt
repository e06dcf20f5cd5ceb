package app.model

import kotlinx.serialization.Transient

@kotlinx.serialization.Serializable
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
}
