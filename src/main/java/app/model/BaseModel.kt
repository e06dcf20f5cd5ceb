package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** An entity that a widget lists; decoded by its class discriminator. */
@Serializable
@SerialName("com.velratix.metronaut.core.model.Entity")
sealed class BaseModel
