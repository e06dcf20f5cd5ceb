package app.ui2

import search.FilterItemModel

 class DeferredValueSupplier private constructor(
    val variant: Int,
    val source: Any?,
    val sourceEntry: Any?,
) : Function0<Any?> {

    /**
     * The function becomes source and the entry becomes sourceEntry.
     */
    constructor(variant: Int, sourceEntry: Any?, source: (Any?) -> Any?) : this(variant, source as Any?, sourceEntry)


    override fun invoke(): Any? {
        when (variant) {
            // Cases 0 and 1 discard the function's result and return Unit. Case 0 also requires a
            // FilterItemModel.
            0 -> {
                (source as (Any?) -> Any?)(sourceEntry as FilterItemModel)
                return Unit
            }
            1 -> {
                (source as (Any?) -> Any?)(sourceEntry)
                return Unit
            }
            // Kinds 2 and up, and the descriptor constructor, are kotlin-reflect's and stand in
            // DeferredValueSupplierLibrary.kt, out of the build.
            else -> throw IllegalArgumentException("DeferredValueSupplier variant $variant is not built")
        }
    }
}
