/*
 * Provides ten composable content blocks through one two-argument function class: the kind value
 * given to the constructor picks which branch invoke runs, and the companion holds one shared
 * instance for each kind from 0 to 9. Each branch casts the first argument to the composer and the
 * second to an Int of change flags. It then either skips through composer.P() or emits its
 * content, and returns Unit. Branches 0 and 6 build a layout node by hand around their children,
 * branch 2 builds fixed filter sample data for SearchBarContent, and branch 8 emits nothing on
 * either path.
 */
package app.ui2

import R.T2_2
import R.U0_2
import R.c3_2
import R.d3_2
import R.j0_2
import R.l0_2
import app.actions.AppActionFunction
import app.ui.util2.AppHelpers
import fields.SearchFields
import app.ui2.FilterEventMapper
import search.FiltersSectionModel
import search.FilterItemModel
import search.SearchKind
import search.SearchGroup
import app.ui2.SearchBarContent
import section.SectionContent

/**
 * Kind is never checked against the companion's range, so any value other than 0 to 8 falls into
 * the else branch: kind 9 and, for example, kind 42 render the same row.
 */
class MusicScreenLambdas(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    companion object {
        @JvmField val boxContent = MusicScreenLambdas(0)
        @JvmField val titleText = MusicScreenLambdas(1)
        @JvmField val filtersPreview = MusicScreenLambdas(2)
        @JvmField val plainIcon = MusicScreenLambdas(3)
        @JvmField val searchButtonText = MusicScreenLambdas(4)
        @JvmField val searchIcon = MusicScreenLambdas(5)
        @JvmField val searchFieldsPreview = MusicScreenLambdas(6)
        @JvmField val progressContent = MusicScreenLambdas(7)
        @JvmField val emptyContent = MusicScreenLambdas(8)
        @JvmField val rowContent = MusicScreenLambdas(9)
    }

    /**
     * Every branch starts with the same skip test: flags masked with 0b1011 must equal 0b0010, and
     * composer.A() must return true. Flags 2 and 6 both mask to 2, so they may skip through P();
     * flags 3 masks to 3, so the content is emitted.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val composer = p1 as W.r_2
                val flags = (p2 as Number).toInt()
                if ((flags and 0b1011) == 0b0010 && composer.A()) {
                    composer.P()
                } else {
                    // The base modifier gets a padding of 16 and is then handed to i0.a_2.d
                    // together with the composer to produce the value stored on the node below.
                    val modifier = androidx.compose.foundation.layout.a_2.i(i0.o_2.d, 16f)
                    val measurePolicy = C.q.e(i0.b_2.d, false)
                    // keyHash is captured here so it can be compared later with composer.K(),
                    // which decides whether the key-hash setter has to run.
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = i0.a_2.d(composer, modifier)
                    val factory = H0.k.b
                    // Layout node is only created on a matching applier
                    if (composer.a !is W.f_2) {
                        W.e_2.G()
                    }
                    // Z() starts the node and the r(true) call after the children ends it, so
                    // children emitted between the two belong to this node. When composer.O is
                    // true, m(factory) creates the node; otherwise i0() is called.
                    composer.Z()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.i0()
                    }
                    W.e_2.T(composer, measurePolicy, H0.k.g)
                    W.e_2.T(composer, localMap, H0.k.f)
                    val setKeyHash = H0.k.j
                    // The key-hash setter runs only while inserting (O) or when composer.K()
                    // differs from the captured keyHash, so an unchanged hash skips the write.
                    if (composer.O || composer.K() != keyHash) {
                        n.C_2.m(keyHash, composer, keyHash, setKeyHash)
                    }
                    W.e_2.T(composer, materialized, H0.k.d)
                    // SectionContent is emitted inside the node opened above and receives a
                    // FilterEventMapper of kind 1 and flags 48.
                    SectionContent.section(null, FilterEventMapper(1), composer, 48, 1)
                    composer.r(true)
                }
                return Unit
            }
            1 -> {
                val composer = p1 as W.r_2
                val flags = (p2 as Number).toInt()
                if ((flags and 0b1011) == 0b0010 && composer.A()) {
                    composer.P()
                } else {
                    // The string is looked up by resource id 2131952271 through u7.l.Z with the
                    // composer; apart from it, this call passes only nulls, zeros, false, the
                    // composer and the final value 131070.
                    T2_2.b(
                        u7.l.Z(2131952271, composer), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0,
                        0, null, null, composer, 0, 0, 131070
                    )
                }
                return Unit
            }
            2 -> {
                val composer = p1 as W.r_2
                val flags = (p2 as Number).toInt()
                if ((flags and 0b1011) == 0b0010 && composer.A()) {
                    composer.P()
                } else {
                    // Builds fixed sample data: five groups, each with its own items. The
                    // ORIGINAL_COMPOSITION group holds a single item with a null label.
                    val instrumentFilters = listOf(
                        FilterItemModel(0, SearchKind.INSTRUMENT, "Piano"),
                        FilterItemModel(1, SearchKind.INSTRUMENT, "Mallet")
                    )
                    val originalCompositionFilters = listOf(
                        FilterItemModel(1, SearchKind.ORIGINAL, null)
                    )
                    val difficultyFilters = listOf(
                        FilterItemModel(0, SearchKind.DIFFICULTY, "Easy"),
                        FilterItemModel(1, SearchKind.DIFFICULTY, "Medium"),
                        FilterItemModel(2, SearchKind.DIFFICULTY, "Advanced")
                    )
                    val accompanimentFilters = listOf(
                        FilterItemModel(0, SearchKind.ACCOMPANIMENT_KIND, "with orchestra"),
                        FilterItemModel(1, SearchKind.ACCOMPANIMENT_KIND, "with piano"),
                        FilterItemModel(2, SearchKind.ACCOMPANIMENT_KIND, "with guitar")
                    )
                    val genreFilters = listOf(
                        FilterItemModel(0, SearchKind.GENRE, "Classical"),
                        FilterItemModel(1, SearchKind.GENRE, "Romantic"),
                        FilterItemModel(2, SearchKind.GENRE, "Pop Rock")
                    )

                    val filtersGroup = listOf(
                        FiltersSectionModel(SearchGroup.INSTRUMENT, instrumentFilters),
                        FiltersSectionModel(SearchGroup.ORIGINAL_COMPOSITION, originalCompositionFilters),
                        FiltersSectionModel(SearchGroup.DIFFICULTY, difficultyFilters),
                        FiltersSectionModel(SearchGroup.ACCOMPANIMENT, accompanimentFilters),
                        FiltersSectionModel(SearchGroup.GENRE, genreFilters)
                    )

                    // The applied list repeats four items from the groups above with the same
                    // index, kind and label: one each from instrument, difficulty, accompaniment
                    // and genre, and none from original composition.
                    val appliedFilters = listOf(
                        FilterItemModel(0, SearchKind.INSTRUMENT, "Piano"),
                        FilterItemModel(2, SearchKind.DIFFICULTY, "Advanced"),
                        FilterItemModel(1, SearchKind.ACCOMPANIMENT_KIND, "with piano"),
                        FilterItemModel(0, SearchKind.GENRE, "Classical")
                    )

                    // Each callback is a separate numbered instance, so the primary click, filter
                    // event and filter remove go to different kinds (AppActionFunction 5,
                    // FilterEventMapper 2 and 3).
                    SearchBarContent(
                        filtersGroup = filtersGroup,
                        appliedFilters = appliedFilters,
                        onPrimaryActionClick = AppActionFunction(5),
                        onFilterEvent = FilterEventMapper(2),
                        onFilterRemove = FilterEventMapper(3),
                        composer = composer,
                        changed = 28104
                    )
                }
                return Unit
            }
            3 -> {
                val composer = p1 as W.r_2
                val flags = (p2 as Number).toInt()
                if ((flags and 0b1011) == 0b0010 && composer.A()) {
                    composer.P()
                } else {
                    // Passes r7.i_2.i0() with an empty description string to U0_2.b, with flag
                    // values 48 and 12.
                    U0_2.b(r7.i_2.i0(), "", null, 0L, composer, 48, 12)
                }
                return Unit
            }
            4 -> {
                val composer = p1 as W.r_2
                val flags = (p2 as Number).toInt()
                if ((flags and 0b1011) == 0b0010 && composer.A()) {
                    composer.P()
                } else {
                    // The label is the platform's search_go string, and the style is field j of
                    // the c3_2 value that composer.l returns for d3_2.a.
                    val label = u7.l.Z(android.R.string.search_go, composer)
                    val textStyle = (composer.l(d3_2.a) as c3_2).j
                    T2_2.b(
                        label, null, 0L, 0L, null, null, null, 0L, null, null,
                        0L, 0, false, 0, 0, null, textStyle, composer, 0, 0, 65534
                    )
                }
                return Unit
            }
            5 -> {
                val composer = p1 as W.r_2
                val flags = (p2 as Number).toInt()
                if ((flags and 0b1011) == 0b0010 && composer.A()) {
                    composer.P()
                } else {
                    val icon = L7.b_2.I()
                    // Reuses the same search_go string as the label in kind 4, here as the
                    // description, and passes field s of the j0_2 value read through
                    // composer.l(l0_2.a).
                    val description = u7.l.Z(android.R.string.search_go, composer)
                    val colors = composer.l(l0_2.a) as j0_2
                    U0_2.b(icon, description, null, colors.s, composer, 0, 4)
                }
                return Unit
            }
            6 -> {
                val composer = p1 as W.r_2
                val flags = (p2 as Number).toInt()
                if ((flags and 0b1011) == 0b0010 && composer.A()) {
                    composer.P()
                } else {
                    val modifier = i0.o_2.d
                    // The measure policy comes from C.u_2.a with C.j_2.c and i0.b_2.Q. The node
                    // set-up that follows matches kind 0 step for step, including the conditional
                    // key-hash write and the closing r(true).
                    val measurePolicy = C.u_2.a(C.j_2.c, i0.b_2.Q, composer, 0)
                    val keyHash = composer.P
                    val localMap = composer.n()
                    val materialized = i0.a_2.d(composer, modifier)
                    val factory = H0.k.b
                    // Layout node is only created on a matching applier
                    if (composer.a !is W.f_2) {
                        W.e_2.G()
                    }
                    composer.Z()
                    if (composer.O) {
                        composer.m(factory)
                    } else {
                        composer.i0()
                    }
                    W.e_2.T(composer, measurePolicy, H0.k.g)
                    W.e_2.T(composer, localMap, H0.k.f)
                    val setKeyHash = H0.k.j
                    if (composer.O || composer.K() != keyHash) {
                        n.C_2.m(keyHash, composer, keyHash, setKeyHash)
                    }
                    W.e_2.T(composer, materialized, H0.k.d)
                    // Each field gets its own modifier padded by 16 on top of the same base. The
                    // first field has empty text and the second "Mozart", and each takes two
                    // different AppActionFunction kinds (6 and 7, then 8 and 9) with flags 3510.
                    val padding = 16f
                    SearchFields.labeledField(
                        androidx.compose.foundation.layout.a_2.i(modifier, padding), "", AppActionFunction(6),
                        AppActionFunction(7), composer, 3510
                    )
                    SearchFields.labeledField(
                        androidx.compose.foundation.layout.a_2.i(modifier, padding), "Mozart", AppActionFunction(8),
                        AppActionFunction(9), composer, 3510
                    )
                    composer.r(true)
                }
                return Unit
            }
            7 -> {
                val composer = p1 as W.r_2
                val flags = (p2 as Number).toInt()
                if ((flags and 0b1011) == 0b0010 && composer.A()) {
                    composer.P()
                } else {
                    // Passes null, 0.0f and 0L to w8.f_2.m, so this branch depends on the flags
                    // only through the skip test.
                    w8.f_2.m(null, 0.0f, 0L, composer, 0)
                }
                return Unit
            }
            8 -> {
                val composer = p1 as W.r_2
                val flags = (p2 as Number).toInt()
                // Kind 8 has no else path, so both outcomes of the skip test only return Unit
                // after the optional P().
                if ((flags and 0b1011) == 0b0010 && composer.A()) {
                    composer.P()
                }
                return Unit
            }
            else -> {
                val composer = p1 as W.r_2
                val flags = (p2 as Number).toInt()
                if ((flags and 0b1011) == 0b0010 && composer.A()) {
                    composer.P()
                } else {
                    val modifier = i0.o_2.d
                    // The same 48 is used for the modifier built by c_2.d and as the fifth
                    // argument of itemRow; 10 and ThemeTokens.itemContent are passed as given.
                    val size = 48f
                    AppHelpers.itemRow(
                        androidx.compose.foundation.layout.c_2.d(modifier, size), 10, null, null, size, 0, false,
                        false, false, null, null, ThemeTokens.itemContent, composer, 24630, 48, 2028
                    )
                }
                return Unit
            }
        }
    }
}
