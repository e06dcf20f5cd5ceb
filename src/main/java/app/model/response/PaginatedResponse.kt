/*
 * Holds one page of a paged network response: the total count, the next and previous links, which
 * may be null, and a results payload of any type T. Equality and hashing cover all four fields.
 * Serialization goes through PaginatedResponseSerializer, which needs the serializer for T. The
 * companion's descriptor repeats the same four element names without a serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.model.response

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.Serializable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@Serializable(with = PaginatedResponseSerializer::class)
class PaginatedResponse<T>(
        /**
         * Parameter "count" from Network Response
         */
        val count: Int,
        /**
         * Parameter "next" from Network Response
         */
        val next: String?,
        /**
         * Parameter "previous" from Network Response
         */
        val previous: String?,
        /**
         * Parameter "results" from Network Response
         */
        val results: T
) {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is PaginatedResponse<*>) return false
        if (count != o.count) return false
        if (if (next != null) next != o.next else o.next != null) return false
        if (if (previous != null) previous != o.previous else o.previous != null) return false
        return if (results != null) results == o.results else o.results == null
    }

    override fun hashCode(): Int {
        var result: Int = count
        // A null link contributes 0 to the hash, which keeps two pages with null links hashing
        // alike, as equals treats two nulls as equal.
        result = 31 * result + if (next != null) next.hashCode() else 0
        result = 31 * result + if (previous != null) previous.hashCode() else 0
        // results may be null when T is a nullable type, so it is guarded like the links.
        result = 31 * result + if (results != null) results.hashCode() else 0
        return result
    }

    override fun toString(): String {
        return "PaginatedResponse(count=" + count + ", next=" + next + ", previous=" + previous + ", results=" + results + ")"
    }

    @OptIn(InternalSerializationApi::class)
    companion object {
        // Descriptor without a serializer, used to report missing fields
        val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
                "com.velratix.metronaut.core.network.dto.PaginatedResponse",
                null,
                4
        ).apply {
            addElement("count", false)
            addElement("next", false)
            addElement("previous", false)
            addElement("results", false)
        }
    }
}
