package app.data

import app.model.GeneralInstrument
import staticdata.Instrument
import staticdata.InstrumentFamilyWithInstruments

/**
 * An instrument as a leaf of the instrument picker. A missing default order counts as 0, and a
 * missing image falls back to the image of the instrument's family.
 */
fun createFontInfo(instrument: Instrument, family: InstrumentFamilyWithInstruments?): GeneralInstrument {
    val count = instrument.defaultOrder ?: 0
    val owner = instrument.deviceImage ?: family?.family?.deviceImage
    return GeneralInstrument(instrument.pk, instrument.title, count, false, emptyList(), owner?.x3)
}
