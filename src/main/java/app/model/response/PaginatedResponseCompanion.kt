/*
 * Builds a PaginatedResponseSerializer from a given serializer for the results type T.
 */
package app.model.response

import kotlinx.serialization.KSerializer

class PaginatedResponseCompanion {
    fun <T> serializer(typeSerial0: KSerializer<T>): KSerializer<PaginatedResponse<T>> {
        return PaginatedResponseSerializer(typeSerial0)
    }
}
