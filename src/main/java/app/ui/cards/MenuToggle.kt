package app.ui.cards

import W.a0_2

/** Flips the menu state and reports the new value. */
class MenuToggle(
    @JvmField val onToggle: (Boolean) -> Unit,
    @JvmField val menuState: a0_2,
) : () -> Unit {
    override fun invoke() {
        // The value is flipped before onToggle runs, so the callback receives the new state. A
        // non-Boolean value makes the cast throw.
        menuState.value = !(menuState.value as Boolean)
        onToggle(menuState.value as Boolean)
    }
}
