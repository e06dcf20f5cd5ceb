/*
 * Holds an author record that is serialized under a fixed serial name. Equality and hashing are
 * written by hand over pk, deviceImage and fullName. lazyMap is kept out of serialization and maps
 * "collection.id" to pk.
 */
package app.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
@SerialName("com.velratix.metronaut.core.model.Author")
class Author(
        val pk: Int,
        @SerialName("device_image")
        val deviceImage: DeviceImage? = null,
        @SerialName("full_name")
        val fullName: String,
) : BaseModel() {

    /**
     * Builds an instance with pk 0, no device image and a fixed name.
     */
    constructor(): this(0, null, "Johann Pachelbel")

    @Transient
    val lazyMap: Lazy<Map<String, Any?>> = lazy { mapOf("collection.id" to pk) }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Author) return false

        if (pk != other.pk) return false
        if (deviceImage != other.deviceImage) return false
        if (fullName != other.fullName) return false

        return true
    }

    /**
     * Example: with pk 2, no image and name hash h, the result is (2*31+0)*31+h = 1922+h.
     */
    override fun hashCode(): Int {
        var result = pk
        result = 31 * result + (deviceImage?.hashCode() ?: 0)
        result = 31 * result + fullName.hashCode()
        return result
    }

    override fun toString(): String =  "Author(pk=$pk, deviceImage=$deviceImage, fullName=" + "$fullName)"
}
