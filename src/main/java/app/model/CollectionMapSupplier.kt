package app.model

// Builds the collection's parameter map; each constructor of Collection2 has its own variant, both give the same map.
class CollectionMapSupplier(private val collection: Collection2, private val variant: Int) : () -> Any? {
    /**
     * Values are read from the collection on every call; the two keys are fixed dotted names.
     */
    override fun invoke(): Any? {
        val e = collection
        return when (variant) {
            0 -> mapOf(
                Pair("collection.id", e.pk),
                Pair("collection.title.localized", e.title)
            )
            else -> mapOf(
                Pair("collection.id", e.pk),
                Pair("collection.title.localized", e.title)
            )
        }
    }
}
