// DeferredValueSupplier's kotlin-reflect kinds (2 and up) and its descriptor constructor, out of the build:
// copies of kotlin-reflect's internals (a type's scope and member mapping), which no job of the app reaches.

import app.accountnav.NavEntryContent
import java.util.Collections

    constructor(descriptor: rc.p_2, source: Any?, variant: Int) : this(variant, source, descriptor as Any?)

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
