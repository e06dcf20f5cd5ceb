package app.data

import app.model.Card
import app.model.EntityType
import app.model.Widget
import app.result.CollectionCards
import app.model.request.CollectionRequest
import app.network.CollectionService
import app.repository.CollectionRepository

class CollectionRepositoryImpl(
    val collectionService: CollectionService
) : CollectionRepository {
    override suspend fun loadCollectionCards(request: CollectionRequest) : CollectionCards {
        val collection = collectionService.getCollection(request)
        val deviceImage = collection.deviceImage
        val description = ""
        val title = "TAG"
        // The header is a single card with the device image; its theme and pk reuse the fixed
        // title and description.
        val headerWidget = Widget(
            widgetTitle = title,
            widgetType = app.model.WidgetType.CARD_HEADER_COLLECTION,
            widgetDescription
            = description,
            entityType = EntityType.CARD_HEADER,
            entities = listOf(
                Card(theme = title, image = deviceImage, pk = description, isHeader = true),
            )
        )
        // Always two rows: the header first, then every opus in the order the service returned.
        val rows = listOf(headerWidget, Widget(
            widgetTitle = title,
            widgetType = app.model.WidgetType.OPUS_COLLECTION,
            widgetDescription = description,
            entityType = EntityType.OPUS,
            entities = collection.opuses
        ))
        // The name comes from the collection, not the fixed widget title.
        return CollectionCards(title = collection.title, widgets = rows)
    }
}
