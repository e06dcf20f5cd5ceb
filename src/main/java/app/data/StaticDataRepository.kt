package app.data

import app.model.GeneralInstrument
import staticdata.Instrument
import app.model.SortComparator
import staticdata.StaticData
import app.model.request.StaticDataRequest
import app.network.StaticDataService
import app.sync.SyncRepository
import app.data.dao.*
import app.data.dao.InstrumentDao as StaticDataDao

class StaticDataRepository(
    private val staticDataService: StaticDataService,
    private val staticDataDao: StaticDataDao
) : SyncRepository<StaticData> {
     /**
      * Builds one new StaticData instead of reading the stored tables.
      */
     override fun loadLocal(): List<StaticData> {
         return listOf(StaticData())
    }

    /**
     * Empties each of the eight tables that saveLocal fills.
     */
    override fun clearLocal() {
        staticDataDao.deleteAllGenres()
        staticDataDao.deleteAllSimplifications()
        staticDataDao.deleteAllPublishers()
        staticDataDao.deleteAllAudioCopyrights()
        staticDataDao.deleteAllPartKinds()
        staticDataDao.deleteAllAccompanimentKinds()
        staticDataDao.deleteAllInstruments()
        staticDataDao.deleteAllInstrumentFamilies()
    }

    override fun saveLocal(entities: List<StaticData>) {
        // Only the first static data set is stored
        val staticData = entities.firstOrNull() ?: return
        staticDataDao.insertAllGenres(staticData.genres)
        staticDataDao.insertAllSimplifications(staticData.simplifications)
        staticDataDao.insertAllPublishers(staticData.publishers)
        staticDataDao.insertAllAudioCopyrights(staticData.audioCopyrights)
        staticDataDao.insertAllPartKinds(staticData.partKinds)
        staticDataDao.insertAllAccompanimentKinds(staticData.accompanimentKinds)
        staticDataDao.insertAllInstruments(staticData.instruments)
        staticDataDao.insertAllInstrumentFamilies(staticData.instrumentFamilies)
    }

    override fun pendingUpdates(): List<StaticData> = emptyList()

    override fun pendingDeletes(): List<StaticData> = emptyList()

    override suspend fun getRemote() = listOf(staticDataService.getStaticData(StaticDataRequest()))

    override suspend fun collectSyncedIds(ids: ArrayList<String>): List<StaticData> = emptyList()

    // Families with their instruments, plus the instruments without a family, sorted together
    fun loadInstrumentFamilies(): List<GeneralInstrument> {
        val families = staticDataDao.loadInstrumentFamilies()
        // With no stored families this throws, even when instruments without a family are stored.
        if (families.isEmpty()) {
            throw Exception("No instrument families")
        }
        // Instruments that have a family show up only as children of that family, so just the ones
        // with a null instrumentFamily are added at the top level.
        val instrumentsWithoutFamily = loadInstruments().filter { it.instrumentFamily == null }
        val result = ArrayList<GeneralInstrument>()
        // A family with no instruments gets isFamily false and an empty children list.
        result.addAll(families.map { familyWithInstruments ->
            GeneralInstrument(
                id = familyWithInstruments.family.pk,
                name = familyWithInstruments.family.title,
                defaultOrder = familyWithInstruments.family.defaultOrder,
                isFamily = familyWithInstruments.instruments.isNotEmpty(),
                children = familyWithInstruments.instruments
                    .map { instrument -> createFontInfo(instrument, familyWithInstruments) },
                iconUrl = familyWithInstruments.family.deviceImage.x3)
        })
        result.addAll(instrumentsWithoutFamily.map { createFontInfo(it, null) })
        // Families and lone instruments end up in one list, ordered by SortComparator.
        return result.sortedWith(SortComparator())
    }

    fun loadInstruments(): List<Instrument> = staticDataDao.loadInstruments()

    fun loadGenres() = staticDataDao.loadGenres()

    fun loadAccompanimentKinds() = staticDataDao.loadAccompanimentKinds()

    /**
     * An unknown id throws instead of returning null.
     */
    fun loadInstrument(instrumentId: Int): Instrument = staticDataDao.loadInstrument(instrumentId)
        ?: throw Exception("Instrument with id=$instrumentId not found")
}
