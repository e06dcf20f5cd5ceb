package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** A picture card, such as a collection's header; [pk] is the card's own key. */
@Serializable
@SerialName("com.velratix.metronaut.core.model.Card")
data class Card(val theme: String, val image: DeviceImage?, val pk: String?, val isHeader: Boolean = false) : BaseModel()
