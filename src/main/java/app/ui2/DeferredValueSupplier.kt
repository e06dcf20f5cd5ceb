package app.ui2

import app.accountnav.NavEntryContent
import java.util.Collections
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

    constructor(descriptor: rc.p_2, source: Any?, variant: Int) : this(variant, source, descriptor as Any?)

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
            2 -> {
                val attributes = ed.L_2.i
                val type = (sourceEntry as rc.j_2).F()
                val arguments = Collections.emptyList<Any?>()
                // This supplier is handed to NavEntryContent as the scope provider.
                val scopeProvider = NavEntryContent(1, this)
                val storageManager = dd.l.e
                return ed.A_2.e(Xc.j_2(storageManager, scopeProvider), attributes, type, arguments, false)
            }
            else -> {
                // Maps each member through h_3 in the order s() returns them. No members gives an
                // empty collection.
                val collection = od.l<Any?>()
                val members = (sourceEntry as rc.v_2).s() as Collection<oc.x_2>
                for (member in members) {
                    collection.add(member.h_3(source as ed.c0_2))
                }
                return collection
            }
        }
    }
}
