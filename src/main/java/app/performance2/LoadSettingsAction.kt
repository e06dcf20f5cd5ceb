/*
 * Scrolls the given IndexScrollState to the slot fixed at construction, suspending until the call
 * returns.
 */
package app.performance2

import app.ui2.IndexScrollState

class LoadSettingsAction(
    private val repository: IndexScrollState,
    private val slot: Int
) {
    suspend operator fun invoke() {
        repository.scrollToIndex(slot, true)
    }
}
