package app.data

import app.model.GeneralInstrument

/** Ranks the user's instrument first, then its close instruments in their order, then the rest. */
class InstrumentSelector(private val selectedId: Int?, private val priorities: List<Int>) : (GeneralInstrument) -> Comparable<*>? {
    override fun invoke(instrument: GeneralInstrument): Int = when (instrument.id) {
        selectedId -> -1
        in priorities -> priorities.indexOf(instrument.id)
        else -> priorities.size
    }
}

/** Ranks the instruments compatible with the user's in their order, then the rest. */
class CompatibleSelector(private val rank: List<Int>) : (GeneralInstrument) -> Comparable<*>? {
    override fun invoke(instrument: GeneralInstrument): Int = rank.indexOf(instrument.id).let { if (it < 0) rank.size else it }
}
