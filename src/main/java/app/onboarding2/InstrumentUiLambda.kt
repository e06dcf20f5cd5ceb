/*
 * Supplies the bodies of many small callbacks and composable slots from one class, picked by kind.
 * Kind 0 is a plain click handler that packs a family and its tint into an InstrumentFamilyClick
 * for onClick. Every other kind takes a composer and a changed flag and calls composer.P() instead
 * of drawing when the flag masked with 0xb equals 2 and composer.A() is true. Otherwise it draws a
 * list of type items, a dialog button, an icon button or a top bar. Top bar kinds 6 and 10 nest
 * new instances of kinds 5 and 9 for their icon.
 */
package app.onboarding2

import R.E1_2
import R.N1_2
import R.O1_2
import R.b3_2
import app.callbacks.SelectCallback
import app.genericitem.GenericTypeItem
import app.labels.ConfirmLabels
import app.labels.ScreenCallback
import app.labels.SheetConfirmLabels
import app.labels.SheetDialogLabels
import app.labels.SheetTopBarParts
import app.labels.TopBarParts
import app.model.GeneralInstrument
import app.sheet.SheetCallback
import app.theme.Palette
import app.typeitem.InstrumentTypeItem

/**
 * Lambda bodies selected by [kind]: the family click (0), the type lists (1, 2) and the
 * dialog buttons and top bars (3 and above).
 */
class InstrumentUiLambda(
    val kind: Int,
    val onClick: Function1<Any?, Any?>,
) : Function2<Any?, Any?, Any?> {
    /**
     * first and second change meaning with kind: a GeneralInstrument and a tint for 0, and a
     * composer and changed flags for the rest.
     */
    override fun invoke(
        first: Any?,
        second: Any?,
    ): Any? {
        val empty = W.n_2.a
        val onClick = this.onClick
        when (kind) {
            0 -> {
                val instrumentFamily = first as GeneralInstrument
                // second must be a p0.t_2, or a ClassCastException is thrown here; its .a becomes
                // the InstrumentFamilyClick tint.
                val tint = (second as p0.t_2).a
                onClick.invoke(InstrumentFamilyClick(instrumentFamily, tint))
                return Unit
            }

            1 -> {
                val composer = first as W.r_2
                // Worked masks: second = 2 gives 2 and 0xb = 2, so with composer.A() true nothing
                // is drawn; second = 3 gives 3, and the list is drawn.
                if (((second as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.P()
                } else {
                    // Draws one item per entry of InstrumentTypes.all, in list order; an empty
                    // list draws nothing.
                    for (instrument in InstrumentTypes.all) {
                        composer.V(-127490894)
                        // Uses or rather than ||, so composer.g runs for both onClick and
                        // instrument on every pass, and a change in either rebuilds the callback.
                        val changed = composer.g(onClick) or composer.g(instrument)
                        var callback = composer.K()
                        if (changed || callback === empty) {
                            // SelectCallback code 2 carries its instrument, so each row selects
                            // its own type through the shared onClick.
                            callback = SelectCallback(2, onClick, instrument)
                            composer.f0(callback)
                        }
                        val onTypeClick = callback as Function0<*>
                        composer.r(false)
                        InstrumentTypeItem.show(instrument, onTypeClick, composer, 0)
                    }
                }
                return Unit
            }

            2 -> {
                val composer = first as W.r_2
                if (((second as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.P()
                } else {
                    for (genericType in GenericInstrumentTypes.all) {
                        composer.V(-203812503)
                        // Same pattern as kind 1, but over GenericInstrumentTypes.all with
                        // SelectCallback code 3, each row keyed on its generic type.
                        val changed = composer.g(onClick) or composer.g(genericType)
                        var callback = composer.K()
                        if (changed || callback === empty) {
                            callback = SelectCallback(3, onClick, genericType)
                            composer.f0(callback)
                        }
                        val onTypeClick = callback as Function0<*>
                        composer.r(false)
                        GenericTypeItem.show(genericType, onTypeClick, composer, 0)
                    }
                }
                return Unit
            }

            3 -> {
                val composer = first as W.r_2
                if (((second as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.P()
                } else {
                    // Button colors come from Palette.primary, and the shape is field b of the
                    // value composer.l returns for O1_2.a.
                    val buttonColors = R.X_2.d(Palette.primary, composer)
                    val shape = (composer.l(O1_2.a) as N1_2).b
                    composer.V(-632150874)
                    val changed = composer.g(onClick)
                    var callback = composer.K()
                    if (changed || callback === empty) {
                        // SheetCallback code 14 backs the primary dialog button; kind 4 uses 15
                        // for the secondary one.
                        callback = SheetCallback(14, onClick)
                        composer.f0(callback)
                    }
                    val onButtonClick = callback as Function0<*>
                    composer.r(false)
                    E1_2.j(
                        onButtonClick, null, false, shape, buttonColors, null, null, null, null,
                        SheetDialogLabels.primaryButton, composer, 805306368, 486,
                    )
                }
                return Unit
            }

            4 -> {
                val composer = first as W.r_2
                if (((second as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.P()
                } else {
                    val shape = (composer.l(O1_2.a) as N1_2).b
                    composer.V(-632140191)
                    val changed = composer.g(onClick)
                    var callback = composer.K()
                    if (changed || callback === empty) {
                        callback = SheetCallback(15, onClick)
                        composer.f0(callback)
                    }
                    val onButtonClick = callback as Function0<*>
                    composer.r(false)
                    // Differs from kind 3 only in null colors, SheetDialogLabels.secondaryButton,
                    // callback code 15 and a last argument of 502 instead of 486.
                    E1_2.j(
                        onButtonClick, null, false, shape, null, null, null, null, null,
                        SheetDialogLabels.secondaryButton, composer, 805306368, 502,
                    )
                }
                return Unit
            }

            5 -> {
                val composer = first as W.r_2
                if (((second as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.P()
                } else {
                    composer.V(-362423315)
                    val changed = composer.g(onClick)
                    var callback = composer.K()
                    if (changed || callback === empty) {
                        callback = SheetCallback(16, onClick)
                        composer.f0(callback)
                    }
                    val onIconClick = callback as Function0<*>
                    composer.r(false)
                    // Icon button showing SheetTopBarParts.navigationIcon and wired to
                    // SheetCallback code 16; kind 6 places it in its top bar.
                    E1_2.h(onIconClick, null, false, null, null, SheetTopBarParts.navigationIcon, composer, 196608, 30)
                }
                return Unit
            }

            6 -> {
                val composer = first as W.r_2
                if (((second as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.P()
                } else {
                    val colorScheme = R.l0_2.a
                    // Both bar colors come from fields p and q of the value composer.l returns for
                    // R.l0_2.a.
                    val barColors =
                        b3_2.a(
                            (composer.l(colorScheme) as R.j0_2).p,
                            (composer.l(colorScheme) as R.j0_2).q,
                            composer,
                        )
                    // A new kind 5 InstrumentUiLambda with the same onClick is built on each pass
                    // and goes through e0.f_2.b as the icon slot, so the icon reports to the same
                    // handler as the bar.
                    R.x_2.b(
                        SheetTopBarParts.title, null,
                        e0.f_2.b(1744653154, InstrumentUiLambda(5, onClick), composer),
                        null, 0.0f, null, barColors, composer, 390, 186,
                    )
                }
                return Unit
            }

            7 -> {
                val composer = first as W.r_2
                if (((second as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.P()
                } else {
                    val buttonColors = R.X_2.d(Palette.primary, composer)
                    val shape = (composer.l(O1_2.a) as N1_2).b
                    composer.V(-7928013)
                    val changed = composer.g(onClick)
                    var callback = composer.K()
                    if (changed || callback === empty) {
                        // Same layout as kind 3 but with SheetConfirmLabels and SheetCallback code
                        // 20; kind 8 is the matching secondary button with code 21.
                        callback = SheetCallback(20, onClick)
                        composer.f0(callback)
                    }
                    val onButtonClick = callback as Function0<*>
                    composer.r(false)
                    E1_2.j(
                        onButtonClick, null, false, shape, buttonColors, null, null, null, null,
                        SheetConfirmLabels.primaryButton, composer, 805306368, 486,
                    )
                }
                return Unit
            }

            8 -> {
                val composer = first as W.r_2
                if (((second as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.P()
                } else {
                    val shape = (composer.l(O1_2.a) as N1_2).b
                    composer.V(-7917106)
                    val changed = composer.g(onClick)
                    var callback = composer.K()
                    if (changed || callback === empty) {
                        callback = SheetCallback(21, onClick)
                        composer.f0(callback)
                    }
                    val onButtonClick = callback as Function0<*>
                    composer.r(false)
                    E1_2.j(
                        onButtonClick, null, false, shape, null, null, null, null, null,
                        SheetConfirmLabels.secondaryButton, composer, 805306368, 502,
                    )
                }
                return Unit
            }

            9 -> {
                val composer = first as W.r_2
                if (((second as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.P()
                } else {
                    composer.V(-735887607)
                    val changed = composer.g(onClick)
                    var callback = composer.K()
                    if (changed || callback === empty) {
                        // The screen icon uses ScreenCallback code 1 and TopBarParts, where kind 5
                        // uses a SheetCallback and SheetTopBarParts.
                        callback = ScreenCallback(1, onClick)
                        composer.f0(callback)
                    }
                    val onIconClick = callback as Function0<*>
                    composer.r(false)
                    E1_2.h(onIconClick, null, false, null, null, TopBarParts.navigationIcon, composer, 196608, 30)
                }
                return Unit
            }

            10 -> {
                val composer = first as W.r_2
                if (((second as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.P()
                } else {
                    val colorScheme = R.l0_2.a
                    val barColors =
                        b3_2.a(
                            (composer.l(colorScheme) as R.j0_2).p,
                            (composer.l(colorScheme) as R.j0_2).q,
                            composer,
                        )
                    // Mirror of kind 6 for the screen bar: the title comes from TopBarParts and
                    // the icon is a nested kind 9.
                    R.x_2.b(
                        TopBarParts.title, null,
                        e0.f_2.b(-75153049, InstrumentUiLambda(9, onClick), composer),
                        null, 0.0f, null, barColors, composer, 390, 186,
                    )
                }
                return Unit
            }

            11 -> {
                val composer = first as W.r_2
                if (((second as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.P()
                } else {
                    val buttonColors = R.X_2.d(Palette.primary, composer)
                    val shape = (composer.l(O1_2.a) as N1_2).b
                    composer.V(-1770092684)
                    val changed = composer.g(onClick)
                    var callback = composer.K()
                    if (changed || callback === empty) {
                        // ScreenCallback code 4 backs the ConfirmLabels primary button.
                        callback = ScreenCallback(4, onClick)
                        composer.f0(callback)
                    }
                    val onButtonClick = callback as Function0<*>
                    composer.r(false)
                    E1_2.j(
                        onButtonClick, null, false, shape, buttonColors, null, null, null, null,
                        ConfirmLabels.primaryButton, composer, 805306368, 486,
                    )
                }
                return Unit
            }

            else -> {
                // Every kind not matched above lands here, including 12 and up and negative
                // values, and draws the ConfirmLabels secondary button with ScreenCallback code 5.
                val composer = first as W.r_2
                if (((second as Number).toInt() and 0xb) == 2 && composer.A()) {
                    composer.P()
                } else {
                    val shape = (composer.l(O1_2.a) as N1_2).b
                    composer.V(-1770081681)
                    val changed = composer.g(onClick)
                    var callback = composer.K()
                    if (changed || callback === empty) {
                        callback = ScreenCallback(5, onClick)
                        composer.f0(callback)
                    }
                    val onButtonClick = callback as Function0<*>
                    composer.r(false)
                    E1_2.j(
                        onButtonClick, null, false, shape, null, null, null, null, null,
                        ConfirmLabels.secondaryButton, composer, 805306368, 502,
                    )
                }
                return Unit
            }
        }
    }
}
