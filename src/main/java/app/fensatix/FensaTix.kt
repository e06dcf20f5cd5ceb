/*
 * Marks reported objects as crashed and, while online, passes the throwable to analysis and saves
 * a crash record; reportCrash does nothing until enabled is true.
 */
package app.fensatix

import app.compose.ui.DecodingTreeBase
import app.instrument.CrashKind
import app.sdk.NetworkState
import app.ui.common.AbstractValueEncoder
import java.util.Collections
import java.util.WeakHashMap

object FensaTix {
    var enabled = false
    private val crashedObjects: MutableSet<Any> =
        Collections.newSetFromMap(WeakHashMap<Any, Boolean>())

    @JvmStatic
    fun reportCrash(o: Any, e: Throwable?) {
        if (enabled) {
            // The object is marked even when offline, and weak keys drop its entry once it is
            // garbage collected.
            crashedObjects.add(o)
            if (NetworkState.isOnline()) {
                DecodingTreeBase.analyze(e)
                AbstractValueEncoder.build(e, CrashKind.FensaTix)
                    .save()
            }
        }
    }

    @JvmStatic
    fun isCrashed(o: Any): Boolean {
        return crashedObjects.contains(o)
    }
}
