/*
 * Holds a bare list of Opus values from a network response under the key opuses, with equality and
 * hashing taken from the list alone.
 */
package app.model.response

import app.model.Opus
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

@Serializable
class OpusesWrapper(
        /**
         * Parameter "opuses" from Network Response
         */
        val opuses: List<Opus>
) {

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o !is OpusesWrapper) return false
        return opuses == o.opuses
    }

    override fun hashCode(): Int {
        return opuses.hashCode()
    }

    override fun toString(): String {
        return "OpusesWrapper(opuses=$opuses)"
    }

    companion object {
        /**
         * Index 0 is the opuses element; OpusesWrapperSerializer reads its list serializer from
         * here.
         */
        val serializers: Array<KSerializer<*>> = arrayOf<KSerializer<*>>(ListSerializer(Opus.serializer()))
    }
}
