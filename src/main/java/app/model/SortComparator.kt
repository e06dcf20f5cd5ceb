package app.model

/** Orders instruments and families by their default order, then by name. */
class SortComparator : Comparator<GeneralInstrument> by compareBy({ it.defaultOrder }, { it.name })
