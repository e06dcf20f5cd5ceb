/*
 * Builds the five search-filter sections from the current user and static data. load reads the
 * user's instrument, if there is one, and uses its close and compatible instrument lists to order
 * the instrument families. It then adds a fixed original-composition item, three difficulty levels
 * with localized titles, and accompaniment kinds and genres, each sorted by defaultOrder. Every
 * call queries both repositories again and returns a new list.
 */
package app.ui2

import android.content.Context
import app.data.CompatibleSelector
import app.data.InstrumentSelector
import app.data.StaticDataRepository
import app.data.UserRepository
import app.model.DifficultyLevel
import app.ui.focus.SelectorComparator
import com.velratix.metronaut.R
import search.FilterItemKind
import search.FilterItemModel
import search.FilterSectionKind
import search.FiltersSectionModel
import staticdata.Instrument

class FilterOptionsLoader(
    private val source: UserRepository,
    private val repository: StaticDataRepository,
    private val context: Context,
) {
    /**
     * Builds the filter sections, ordering instruments by the current user's instrument.
     */
    suspend fun load(): List<FiltersSectionModel> {
        val currentUser = source.loadCurrentUser()
        // A missing user or preference yields null here. That leaves userInstrument null and both
        // priority lists empty, so the instrument ordering then depends on a null selectedId and
        // empty ranks.
        val userInstrumentId = currentUser?.preferences?.instrumentId

        val userInstrument: Instrument? = if (userInstrumentId != null) {
            repository.loadInstrument(userInstrumentId)
        } else {
            null
        }
        val compatibleInstruments = userInstrument?.compatibleInstruments.orEmpty()
        val closeInstruments = userInstrument?.closeInstruments.orEmpty()
        // compareBy applies InstrumentSelector first and uses CompatibleSelector only to break its
        // ties. sortedWith is stable, so instruments that are equal under both keys keep the order
        // the repository returned.
        val allInstruments = repository.loadInstrumentFamilies().sortedWith(
            SelectorComparator(
                compareBy(
                    InstrumentSelector(selectedId = userInstrumentId, priorities = closeInstruments),
                    CompatibleSelector(rank = compatibleInstruments),
                ),
            ),
        )
        val instrumentItems = allInstruments.map { instrument ->
            FilterItemModel(
                pk = instrument.id,
                kind = if (instrument.isFamily) {
                    FilterItemKind.INSTRUMENT_FAMILY
                } else {
                    FilterItemKind.INSTRUMENT
                },
                title = instrument.name,
            )
        }
        val instrumentSection = FiltersSectionModel(
            kind = FilterSectionKind.INSTRUMENT,
            items = instrumentItems,
        )

        // This section always holds a single item with pk 1 and no title, independent of any
        // repository data.
        val originalCompositionsSection = FiltersSectionModel(
            kind = FilterSectionKind.ORIGINAL_COMPOSITION,
            items = listOf(
                FilterItemModel(
                    pk = 1,
                    kind = FilterItemKind.ORIGINAL,
                    title = null,
                ),
            ),
        )

        // The difficulty pks 1 to 3 are fixed here. Titles are resolved through context on each
        // load, so they follow the resources in effect at that moment.
        val difficultyItems = listOf(
            DifficultyLevel(R.string.beginner_difficulty, 1),
            DifficultyLevel(R.string.intermediate_difficulty, 2),
            DifficultyLevel(R.string.advanced_difficulty, 3),
        ).map { difficulty ->
            FilterItemModel(
                pk = difficulty.pk,
                kind = FilterItemKind.DIFFICULTY,
                title = context.getString(difficulty.labelRes),
            )
        }
        val difficultySection = FiltersSectionModel(
            kind = FilterSectionKind.DIFFICULTY,
            items = difficultyItems,
        )

        val accompanimentKinds = repository.loadAccompanimentKinds()
        // Sorted by ascending defaultOrder. Kinds with equal values keep the order
        // loadAccompanimentKinds returned, because sortedWith is stable.
        val accompanimentItems = accompanimentKinds.sortedWith(
            kotlin.Comparator { x, y -> x.defaultOrder.compareTo(y.defaultOrder) },
        ).map { kind ->
            FilterItemModel(
                pk = kind.pk,
                kind = FilterItemKind.ACCOMPANIMENT_KIND,
                title = kind.title,
            )
        }
        val accompanimentSection = FiltersSectionModel(
            kind = FilterSectionKind.ACCOMPANIMENT,
            items = accompanimentItems,
        )

        // Every genre must have a non-null defaultOrder. A null value makes the !! throw
        // NullPointerException, which fails the whole load.
        val genreItems = repository.loadGenres()
            .sortedWith(
                kotlin.Comparator { x, y ->
                    x.defaultOrder!!.compareTo(y.defaultOrder!!)
                },
            )
            .map { genre ->
                FilterItemModel(
                    pk = genre.pk,
                    kind = FilterItemKind.GENRE,
                    title = genre.title,
                )
            }
        val genreSection = FiltersSectionModel(
            kind = FilterSectionKind.GENRE,
            items = genreItems,
        )

        // The order of this list is the section order callers receive.
        return listOf(
            instrumentSection,
            originalCompositionsSection,
            difficultySection,
            accompanimentSection,
            genreSection,
        )
    }
}
