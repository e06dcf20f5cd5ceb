package app.performance

import app.score.Clef
import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer

/**
 * Both Int fields are nullable but have no default, so serialized input must carry them, possibly
 * as null.
 */
@Serializable(with = MusicXMLInfosSerializer::class)
data class MusicXMLInfos(val scoreClefs: List<Clef>,val instrumentTransposition:Int?,val measureNumber:Int?) {
    companion object {
        // Serializers of the list elements, by element index; null where a plain one is used
        internal val serializers: Array<KSerializer<*>?> = arrayOf(ListSerializer(Clef.serializer()), null, null)
    }
}
