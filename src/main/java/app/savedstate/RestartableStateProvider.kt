package app.savedstate

import android.os.Bundle

import java.util.ArrayList
import java.util.LinkedHashSet

import savedstate.StateProvider
import savedstate.StateRegistry

/**
 * A [StateProvider] with two modes, chosen by the constructor.
 *
 * Built with a [StateRegistry], it keeps a set of class names in [target] and subscribes
 * itself under the key `androidx.savedstate.Restarter`. Saving then returns a bundle that
 * holds those class names.
 *
 * Built with a [DelegateActivity], saving touches the activity's delegate and returns an
 * empty bundle.
 */
class RestartableStateProvider : StateProvider {
    /**
     * mode 1 means target is a LinkedHashSet of class names; mode 0 means target is the
     * DelegateActivity. saveState casts target by mode, so the two must always be set together.
     */
    val mode: Int
    val target: Any

    constructor(registry: StateRegistry) {
        mode = 1
        // A LinkedHashSet drops duplicate names and keeps insertion order, so each class is saved
        // once, in the order it was added.
        target = LinkedHashSet<String>()
        registry.register("androidx.savedstate.Restarter", this)
    }

    /**
     * Creates the state that should be saved.
     *
     * @return A [Bundle] with the saved state of the current mode.
     */
    override fun saveState(): Bundle {
        when (mode) {
            0 -> {
                val bundle = Bundle()
                // Only the delegate is touched; the bundle stays empty.
                (target as DelegateActivity).getDelegate()
                return bundle
            }
            else -> {
                return Bundle().apply {
                    @Suppress("UNCHECKED_CAST")
                    putStringArrayList("classes_to_restore", ArrayList(target as LinkedHashSet<String>))
                }
            }
        }
    }

    constructor(activity: DelegateActivity) {
        mode = 0
        target = activity
    }
}
