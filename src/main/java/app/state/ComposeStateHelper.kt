/*
 * Holds helpers for slot-based composition state. One packs three-bit values by index. One
 * remembers a keyed lambda in the composer's current slot. One checks whether an anchor applies to
 * a position.
 */
package app.state

import app.action.ActionCallbacks
import app.runtime.Anchor
import app.runtime.SlotComposer
import app.runtime.SlotDefaults

object ComposeStateHelper {
    val emptyMap: PersistentMap<Any> = PersistentMap(0, LongArray(0), emptyArray())

    // Ten three-bit slots per Int, offset by one bit
    fun shiftByIndex(value: Int, index: Int): Int {
        // Index 3 shifts by 10 bits, index 13 wraps to the same shift, and index 9 gives the
        // largest shift, 28.
        return value shl (index % 10 * 3 + 1)
    }

    // Reuses the remembered state; swapping its callbacks invalidates the anchors it tracks
    fun rememberKeyedState(key: Int, owner: ActionCallbacks, composer: SlotComposer): ComposableLambda {
        var slot = composer.readSlot()
        if (slot === SlotDefaults.EMPTY) {
            slot = ComposableLambda(key, owner, true)
            composer.writeSlot(slot)
        }
        val keyedState = slot as ComposableLambda
        // A freshly created slot already holds owner, so this runs only on rebinding. Anchors are
        // dropped only if a previous owner existed and the lambda is armed.
        if (keyedState.callbacks != owner) {
            val prev = keyedState.callbacks
            keyedState.callbacks = owner
            if (prev != null && keyedState.armed) {
                keyedState.anchor?.let { 
                    it.invalidate()
                    keyedState.anchor = null
                }
                keyedState.anchors?.forEach { it.invalidate() }
                keyedState.anchors?.clear()
            }
        }
        return keyedState
    }

    fun isApplicable(anchor: Anchor?, position: Anchor): Boolean {
        return anchor == null ||
            anchor is Anchor &&
            (!anchor.isValid() ||
                anchor == position ||
                anchor.exit == position.exit)
    }
}
