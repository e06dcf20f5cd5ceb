/*
 * Holds one collection read from the network: its key, title, device image and list of Opus
 * values, with value equality over all four fields. The companion's serializers array is indexed
 * by element position, with null for elements that need no shared serializer;
 * CollectionResponseSerializer reads slot 3 from it for the opus list.
 */
package app.model.response

import app.model.DeviceImage
import app.model.Opus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
class CollectionResponse(
        /**
         * Parameter "pk" from Network Response
         */
        val pk: Int,
        /**
         * Parameter "title" from Network Response
         */
        val title: String,
        /**
         * Parameter "device_image" from Network Response
         */
        @SerialName("device_image")
        val deviceImage: DeviceImage,
        /**
         * Parameter "opuses" from Network Response
         */
        val opuses: List<Opus>
) {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is CollectionResponse) return false
        if (pk != o.pk) return false
        if (title != o.title) return false
        if (deviceImage != o.deviceImage) return false
        return opuses == o.opuses
    }

    /**
     * Folds the four fields in declaration order with the factor 31; reordering these steps
     * changes the hash values but not equality.
     */
    override fun hashCode(): Int {
        var result: Int = pk
        result = 31 * result + title.hashCode()
        result = 31 * result + deviceImage.hashCode()
        result = 31 * result + opuses.hashCode()
        return result
    }

    override fun toString(): String {
        return "CollectionResponse(pk=" + pk + ", title=" + title + ", deviceImage=" + deviceImage + ", opuses=" + opuses + ")"
    }

    companion object {
        /**
         * Positions must match the descriptor indexes: slot 3 is opuses, and the other slots stay
         * null.
         */
        val serializers: Array<KSerializer<*>?> = arrayOf<KSerializer<*>?>(
                null,
                null,
                null,
                ListSerializer(Opus.serializer())
        )
    }
}
