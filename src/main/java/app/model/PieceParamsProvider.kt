/*
 * Builds a map of parameters describing a piece each time it is invoked. The map holds the piece's
 * pk, its title when set, its publisher pks when there are any, and the entries of its selected
 * accompaniment's info. Both kind branches build the same map. For example, a piece with pk 7, no
 * title, no publishers and no accompaniment yields only piece.id mapped to 7.
 */
package app.model

class PieceParamsProvider(private val piece: Piece, private val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                val results = mutableMapOf<String, Any?>("piece.id" to piece.pk)
                piece.title?.let { results["piece.fullTitle.localized"] = it }
                piece.publishers?.map { it.pk }?.takeIf { it.isNotEmpty() }?.let { results["piece.publishers.id"] = it }
                piece.accompaniment?.let { a ->
                    (piece.accompaniments?.firstOrNull { it.pk == a.pk } ?: a).let {
                        results.putAll(it.lazyInfo.value)
                    }
                }
                results
            }
            else -> {
                val results = mutableMapOf<String, Any?>("piece.id" to piece.pk)
                piece.title?.let { results["piece.fullTitle.localized"] = it }
                piece.publishers?.map { it.pk }?.takeIf { it.isNotEmpty() }?.let { results["piece.publishers.id"] = it }
                piece.accompaniment?.let { a ->
                    (piece.accompaniments?.firstOrNull { it.pk == a.pk } ?: a).let {
                        results.putAll(it.lazyInfo.value)
                    }
                }
                results
            }
        }
    }
}
