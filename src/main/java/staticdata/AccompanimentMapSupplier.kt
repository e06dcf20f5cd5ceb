/*
 * Builds a flat map from dotted string keys to the fields of one accompaniment and hands it out
 * through invoke, so the object can be passed wherever a () -> Map<String, Any?> is expected. A
 * new mutable map is built on each call. caseIndex 0 and every other value put the same entries.
 * Only the id entry is always present. Each other entry is added only when its source value, and
 * any object on the path to it, is non-null.
 */
package staticdata

class AccompanimentMapSupplier(private val caseIndex: Int, private val accompaniment: Accompaniment) :
    () -> Map<String, Any?> {
    override fun invoke(): Map<String, Any?> =
        when(caseIndex) {
            0 -> mutableMapOf<String, Any?>().apply {
                put("accompaniment.id", accompaniment.pk)
                // The value stored under the kind key is the kind's title, not a numeric id.
                accompaniment.kind?.title?.let { put("accompaniment.kind.id", it) }
                accompaniment.lyricsLanguage?.let { put("accompaniment.lyrics.language", it) }
                // Instrument objects are reduced to their pk values. A null instruments list and
                // an empty one both leave the key out, so readers never see an empty list here.
                accompaniment.instruments?.map { it.pk }?.let {
                    if (it.isNotEmpty()) put("accompaniment.instruments.id", it)
                }
                accompaniment.isOriginal?.let { put("accompaniment.isOriginal", it) }
                // Part kind and simplification both store their name, again under keys ending in
                // .id.
                accompaniment.partKind?.name?.let { put("accompaniment.partKind.id", it) }
                accompaniment.simplification?.name?.let { put("accompaniment.simplification.id", it) }
                accompaniment.mainRecording?.audioCopyright?.let { put("accompaniment.audiocopyright", it.toInt()) }
            }
        else -> mutableMapOf<String, Any?>().apply {
                put("accompaniment.id", accompaniment.pk)
                accompaniment.kind?.title?.let { put("accompaniment.kind.id", it) }
                accompaniment.lyricsLanguage?.let { put("accompaniment.lyrics.language", it) }
                accompaniment.instruments?.map { it.pk }?.let {
                    if (it.isNotEmpty()) put("accompaniment.instruments.id", it)
                }
                accompaniment.isOriginal?.let { put("accompaniment.isOriginal", it) }
                accompaniment.partKind?.name?.let { put("accompaniment.partKind.id", it) }
                accompaniment.simplification?.name?.let { put("accompaniment.simplification.id", it) }
                accompaniment.mainRecording?.audioCopyright?.let { put("accompaniment.audiocopyright", it.toInt()) }
            }
        }
}
