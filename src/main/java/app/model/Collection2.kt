/*
 * Collection record holding an id, a title and an optional device image; its parameter map is
 * built lazily from pk and title on first access.
 */
package app.model

import kotlinx.serialization.Serializable

@Serializable(with = CollectionSerializer::class)
data class Collection2(val pk: Int, val title: String, val deviceImage: DeviceImage?) : BaseModel() {
    @Suppress("UNCHECKED_CAST")
    val collectionInfo: Lazy<Map<String, Any?>> = kotlin.lazy { CollectionMapSupplier(this, 0)() as Map<String, Any?> }

    constructor(title: String) : this(0, title, null)

    override fun toString(): String = "Collection(pk=$pk, title=$title, deviceImage=$deviceImage)"

    companion object
}
