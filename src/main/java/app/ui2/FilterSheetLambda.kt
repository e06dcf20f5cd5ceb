/*
 * Holds every argument of a FilterSheet call and replays it when invoked with a composer, passing
 * W.e_2.Z of the stored changed value with its lowest bit set instead of the flags given to
 * invoke.
 */
package app.ui2

import app.events.EventRouter
import app.filters.FilterSheet
import app.network.StaticDataRepository
import repository.UserRepository
import app.ui.focus.OwnerCallbackRef

 class FilterSheetLambda(
    val host: sd.D_2,
    val filters: List<*>,
    val setFilter: EventRouter,
    val staticDataRepository: StaticDataRepository,
    val userRepository: UserRepository,
    val onClose: OwnerCallbackRef,
    val onResetFilters: OwnerCallbackRef,
    val changed: Int,
) : Function2<W.r_2, Int, Unit> {
    override fun invoke(composer: W.r_2, flags: Int) {
        val updatedFlags = W.e_2.Z(changed or 1)
        FilterSheet(host, filters, setFilter, staticDataRepository, userRepository, onClose, onResetFilters, composer, updatedFlags)
    }
}
