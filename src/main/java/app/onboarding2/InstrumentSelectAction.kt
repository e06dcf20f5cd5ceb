package app.onboarding2

import androidx.compose.ui.graphics.Color
import app.model.GeneralInstrument

/**
 * Click action of an instrument chip: families open with their tint, other instruments are
 * selected by id.
 */
class InstrumentSelectAction(
    val instrument: GeneralInstrument,
    val onInstrumentFamilyClick: Function2<Any?, Any?, Any?>,
    val color: Long,
    val onUserInstrumentSelected: Function1<Any?, Any?>,
) : Function0<Unit> {
    override fun invoke() {
        // Families never reach onUserInstrumentSelected. Their color leaves wrapped in a Color, and
        // InstrumentUiLambda kind 0 reads it back through .a.
        if (instrument.isFamily) {
            onInstrumentFamilyClick.invoke(
                instrument,
                Color(color.toULong()),
            )
        } else {
            onUserInstrumentSelected.invoke(instrument.id)
        }
    }
}
