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
        val title = collection.title
        // The header is a single card with the device image; its theme and pk reuse the
        // collection's title and the empty description.
        val headerWidget = Widget(
            title = title,
            widgetType = app.model.WidgetType.CARD_HEADER_COLLECTION,
            entityType = EntityType.CARD_HEADER,
            entities = listOf(
                Card(theme = title, image = deviceImage, pk = description, isHeader = true),
            )
        )
        // Always two rows: the header first, then every opus in the order the service returned.
        val rows = listOf(headerWidget, Widget(
            title = title,
            widgetType = app.model.WidgetType.OPUS_COLLECTION,
            entityType = EntityType.OPUS,
            entities = collection.opuses
        ))
        // The page is named after the collection too.
        return CollectionCards(title = collection.title, widgets = rows)
    }
}
