/*
 * Renders one of two bodies for a navigation destination, picked by kind. Kind 0 lays out
 * IntCompare with the enabled flag, whether an instrument is selected and two callbacks. Kind 1
 * shows BackHeader above an InstrumentList of the state's families. Every callback wraps the same
 * onSelect router. A callback is rebuilt and passed to composer.f0 only when composer.g(onSelect)
 * is true or composer.K() returns W.n_2.a; otherwise the object K returned is reused.
 */
package app.onboarding2

import app.events.EventRouter
import app.header.BackHeader
import app.instrumentlist.InstrumentList
import app.panel.IntCompare
import app.ui2.CallbackConsumer
import app.ui2.CallbackInvoker

/**
 * Navigation destination body. [kind] 0 shows the panel actions, any other value shows the
 * header with the instrument family list.
 */
class InstrumentPanelContent : ac.o_2 {
    /**
     * 0 selects the IntCompare body and any other value selects the header and list body; only the
     * constructors set it.
     */
    val kind: Int
    val onSelect: Function1<Any?, Any?>
    val state: InstrumentPanelState

    /**
     * Argument order picks the kind: router first gives kind 1 and state first gives kind 0.
     */
    constructor(onSelect: EventRouter, state: InstrumentPanelState) {
        kind = 1
        this.onSelect = onSelect
        this.state = state
    }

    constructor(state: InstrumentPanelState, onSelect: EventRouter) {
        kind = 0
        this.state = state
        this.onSelect = onSelect
    }

    override fun invoke(
        screen: Any?,
        navController: Any?,
        composerArg: Any?,
        changed: Any?,
    ): Any? {
        when (kind) {
            0 -> {
                screen as w.g_2
                navController as l3.m_2
                val composer = composerArg as W.r_2
                (changed as Number).toInt()
                val modifier =
                    androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.a_2.k(
                            C.c_2.f(androidx.compose.foundation.layout.c_2.c),
                            16f,
                            0.0f,
                            2,
                        ),
                        0.0f,
                        0.0f,
                        0.0f,
                        32f,
                        7,
                    )
                val state = this.state
                val isEnabled = state.isEnabled
                // Only presence matters here: a non-null selectedInstrument passes true and null
                // passes false.
                val hasSelection = state.selectedInstrument != null
                composer.V(-1483298444)
                val onSelect = this.onSelect
                val firstChanged = composer.g(onSelect)
                var first = composer.K()
                val empty = W.n_2.a
                // Example: on a pass where onSelect is unchanged and composer.K() returns an
                // object other than W.n_2.a, neither condition holds, so that object is reused
                // instead of a new CallbackInvoker code 9.
                if (firstChanged || first === empty) {
                    first = CallbackInvoker(9, onSelect)
                    composer.f0(first)
                }
                val onFirst = first as Function0<*>
                composer.r(false)
                composer.V(-1483295082)
                val secondChanged = composer.g(onSelect)
                var second = composer.K()
                if (secondChanged || second === empty) {
                    // Code 10 keeps this action a separate object from the code 9 one, even though
                    // both wrap the same router.
                    second = CallbackInvoker(10, onSelect)
                    composer.f0(second)
                }
                val onSecond = second as Function0<*>
                composer.r(false)
                IntCompare.show(modifier, isEnabled, hasSelection, onFirst, onSecond, null, composer, 0)
                return Unit
            }

            else -> {
                screen as w.g_2
                navController as l3.m_2
                val composer = composerArg as W.r_2
                (changed as Number).toInt()
                composer.V(-1483288008)
                val onSelect = this.onSelect
                val backChanged = composer.g(onSelect)
                var back = composer.K()
                val empty = W.n_2.a
                if (backChanged || back === empty) {
                    // Code 11 backs the header's back action, and it feeds the same onSelect as
                    // the list callbacks below.
                    back = CallbackInvoker(11, onSelect)
                    composer.f0(back)
                }
                val onBack = back as Function0<*>
                composer.r(false)
                BackHeader.show(null, onBack, composer, 0)
                val state = this.state
                val families = state.instrumentFamilies
                composer.V(-1483277066)
                val familyChanged = composer.g(onSelect)
                var family = composer.K()
                if (familyChanged || family === empty) {
                    // Kind 0 packs a (family, tint) pair into an InstrumentFamilyClick for
                    // onSelect, so InstrumentList must pass a GeneralInstrument and a p0.t_2 or
                    // the casts there throw ClassCastException.
                    family = InstrumentUiLambda(0, onSelect)
                    composer.f0(family)
                }
                val onFamilyClick = family as Function2<*, *, *>
                composer.r(false)
                composer.V(-1483265397)
                val itemChanged = composer.g(onSelect)
                var item = composer.K()
                if (itemChanged || item === empty) {
                    // CallbackConsumer code 10 is a different class from CallbackInvoker code 10
                    // in kind 0, so the equal number does not mean an equal action.
                    item = CallbackConsumer(10, onSelect)
                    composer.f0(item)
                }
                val onItem = item as Function1<*, *>
                composer.r(false)
                InstrumentList.show(families, state.selectedItems, onFamilyClick, onItem, composer, 8)
                return Unit
            }
        }
    }
}
