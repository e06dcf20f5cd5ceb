package staticdata

/** A stored instrument family with the instruments that belong to it. */
data class InstrumentFamilyWithInstruments(val family: InstrumentFamily, val instruments: List<Instrument>)
