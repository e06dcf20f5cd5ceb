/*
 * Supplies the bodies of several three-argument composable lambdas from one class, choosing by
 * kind which UI to emit; data, callback and model hold different objects for each kind and are
 * cast where they are used. Kinds 0 and 1 wrap a ResultsContent in B2_2.a, and kind 2 emits one
 * SectionChip per score section. Kind 3 lays out the transposition, octave, offset and
 * performance-option settings, and every other kind lists version rows. Each branch first checks
 * its flags argument and may call r.P() instead of emitting anything.
 */
package app.results.ui

import C.V_2
import C.W_2
import C.j0_2
import C.u_2
import C.x_2
import H0.k
import R.B2_2
import R.E1_2
import W.U_2
import W.a0_2
import W.r_2
import ac.n_2
import android.content.Context
import staticdata.Accompaniment
import app.catalog.VersionGroup
import app.compose.ui.ComposeOwnerView
import app.ui2.FilterEventMapper
import app.model.performance.PerformanceOptions
import app.analytics2.NavigationContext
import app.performance.PerformanceTranspositionSettingsUiState
import app.screen.RecentlyPlayedLoader
import app.performance2.NavigationEventAction
import app.settings.PerformanceSettingsComposables
import app.performance2.ScoreLambdas
import app.settings.VersionList
import app.ui.cards.ClickHandler
import app.ui.items.ItemClickHandler
import app.ui.performance.PerformanceOptionsUi
import app.ui.settings.SettingRows
import app.widgets.WidgetsNavigation
import i0.o_2

/**
 * Constructor arguments must match the casts of the chosen kind; for example, kind 0 needs a
 * WidgetsNavigation in data, a ParamsRequestHandler in callback and an a0_2 in model.
 */
class ResultsComposable(
    val data: Any?,
    val callback: Any?,
    val model: Any?,
    val kind: Int,
) : n_2<Any?, Any?, Any?, Any?> {

    /**
     * Reorders its arguments into the kind 1 layout: widgets becomes data, navigation becomes
     * callback and loader becomes model.
     */
    constructor(navigation: NavigationContext, loader: RecentlyPlayedLoader, widgets: WidgetsNavigation) : this(widgets, navigation, loader, 1)

    override fun invoke(o1: Any?, o2: Any?, o3: Any?): Any? {
        when (kind) {
            0 -> {
                val innerPadding = o1 as j0_2
                val r = o2 as r_2
                val intValue = (o3 as Number).toInt()
                // Skip when the inputs did not change since the last composition
                val changed = if ((intValue and 0xe) == 0) intValue or (if (r.g(innerPadding)) 4 else 2) else intValue
                // r.A() is asked only when the masked flags equal 18 exactly; intValue 18 keeps
                // its value (18 and 0xe is 2) and meets this check.
                if ((changed and 0x5b) == 18 && r.A()) {
                    r.P()
                } else {
                    // The kind 0 content gets the WidgetsNavigation, the padding value, the
                    // ParamsRequestHandler and the model; the integer passed to e0.f_2.b differs
                    // from the one in kind 1.
                    B2_2.a(
                        androidx.compose.foundation.layout.c_2.c,
                        null, 0L, 0L, 0.0F, 0.0F, null,
                        e0.f_2.b(2012670194, ResultsContent(0, data as WidgetsNavigation, innerPadding, callback as ParamsRequestHandler, model as a0_2<*>), r),
                        r,
                        12582918, 126,
                    )
                }
            }
            1 -> {
                val innerPadding = o1 as j0_2
                val r = o2 as r_2
                val intValue = (o3 as Number).toInt()
                // The flag handling is the same as in kind 0, but ResultsContent here is built
                // from the NavigationContext, padding, RecentlyPlayedLoader and WidgetsNavigation.
                val changed = if ((intValue and 0xe) == 0) intValue or (if (r.g(innerPadding)) 4 else 2) else intValue
                if ((changed and 0x5b) == 18 && r.A()) {
                    r.P()
                } else {
                    B2_2.a(
                        androidx.compose.foundation.layout.c_2.c,
                        null, 0L, 0L, 0.0F, 0.0F, null,
                        e0.f_2.b(47607005, ResultsContent(callback as NavigationContext, innerPadding, model as RecentlyPlayedLoader, data as WidgetsNavigation), r),
                        r,
                        12582918, 126,
                    )
                }
            }
            2 -> {
                val rowScope = o1 as V_2
                val r = o2 as r_2
                val intValue = (o3 as Number).toInt()
                val changed = if ((intValue and 0xe) == 0) intValue or (if (r.g(rowScope)) 4 else 2) else intValue
                if ((changed and 0x5b) == 18 && r.A()) {
                    r.P()
                } else {
                    // Emits one SectionChip per section, in list order; an empty sections list
                    // emits nothing. Each chip's modifier comes from the rowScope, cast to W_2,
                    // with 1.0F and true. Each click goes to a ClickHandler built with 13,
                    // callback and the Context held in model.
                    for (part in (data as ScoreLambdas).sections) {
                        val modifier = androidx.compose.foundation.layout.a_2.i(o_2.d, 8f)
                        ComposeOwnerView.SectionChip(
                            (rowScope as W_2).a(modifier, 1.0F, true),
                            part,
                            ClickHandler(13, callback as Function1<*, *>, model as Context),
                            r,
                            64,
                        )
                    }
                }
            }
            3 -> {
                val cardScope = o1 as x_2
                val r = o2 as r_2
                val intValue = (o3 as Number).toInt()
                // Kind 3 uses mask 0x51 and target 16 and does not fold in r.g of its scope, so
                // with intValue 16 the decision rests on r.A() alone.
                if ((intValue and 0x51) == 16 && r.A()) {
                    r.P()
                } else {
                    val modifier = o_2.d
                    val columnModifier = androidx.compose.foundation.layout.a_2.k(modifier, 16f, 0.0F, 2)
                    // Column layout node, emitted inline
                    val measurePolicy = u_2.a(C.j_2.c, i0.b_2.Q, r, 0)
                    val compositeKeyHash = r.P
                    val localMap = r.n()
                    val materialized = i0.a_2.d(r, columnModifier)
                    val nodeFactory = k.b
                    if (r.a !is W.f_2) {
                        W.e_2.G()
                        throw NullPointerException()
                    }
                    r.Z()
                    if (r.O) {
                        r.m(nodeFactory)
                    } else {
                        r.i0()
                    }
                    W.e_2.T(r, measurePolicy, k.g)
                    W.e_2.T(r, localMap, k.f)
                    val setCompositeKeyHash = k.j
                    // Runs when r.O is true or when r.K() differs from the hash read before the
                    // node, so a matching value with r.O false skips the call.
                    if (r.O || r.K() != compositeKeyHash) {
                        n.C_2.m(compositeKeyHash, r, compositeKeyHash, setCompositeKeyHash)
                    }
                    W.e_2.T(r, materialized, k.d)
                    val info = data as PerformanceTranspositionSettingsUiState
                    val transposition = info.transposition
                    // Zero gets no sign, so transposition -3 yields "- " and 3 yields "+ ", each
                    // followed by the text chosen for magnitude 3.
                    val sign = if (transposition < 0) "- " else if (transposition > 0) "+ " else ""
                    // The text resource is picked by magnitude: magnitudes 1 to 11 each have their
                    // own value, and 0 or anything above 11 falls to the else value.
                    val signLabelRes = when (Math.abs(transposition)) {
                        1 -> 2131951630
                        2 -> 2131951633
                        3 -> 2131951634
                        4 -> 2131951635
                        5 -> 2131951636
                        6 -> 2131951637
                        7 -> 2131951638
                        8 -> 2131951639
                        9 -> 2131951640
                        10 -> 2131951631
                        11 -> 2131951632
                        else -> 2131951629
                    }
                    val label = bb.b_2.k(sign, u7.l.Z(signLabelRes, r))
                    val spacing = 8f
                    val transpositionModifier = androidx.compose.foundation.layout.a_2.k(modifier, 0.0F, spacing, 1)
                    val transpositionTitle = u7.l.Z(2131952339, r)
                    // Both steppers stop at ±11: at -11 decrease is disabled and at 11 increase is
                    // disabled, the largest magnitude that has its own text.
                    val canDecrease = transposition > -11
                    val canIncrease = transposition < 11
                    // Each callback below is reused from r.K() unless r.g(onChange) is true or the
                    // value is the same object as W.n_2.a. Only then is a new action wrapping
                    // onChange made and passed to r.f0, between an r.V call with a fixed int and
                    // r.r(false).
                    r.V(511509343)
                    val onChange = callback as Function1<*, *>
                    val changedDecrease = r.g(onChange)
                    var decreaseAction = r.K()
                    val empty: U_2 = W.n_2.a
                    if (changedDecrease || decreaseAction === empty) {
                        // Decrease and increase wrap onChange in NavigationEventAction with 3 and
                        // 4; the octave row below uses 5 and 6 on the same onChange.
                        decreaseAction = NavigationEventAction(3, onChange)
                        r.f0(decreaseAction)
                    }
                    val onDecrease = decreaseAction as Function0<*>
                    r.r(false)
                    r.V(511514365)
                    val changedIncrease = r.g(onChange)
                    var increaseAction = r.K()
                    if (changedIncrease || increaseAction === empty) {
                        increaseAction = NavigationEventAction(4, onChange)
                        r.f0(increaseAction)
                    }
                    val onIncrease = increaseAction as Function0<*>
                    r.r(false)
                    SettingRows.StepperRow(transpositionModifier, transpositionTitle, label, canDecrease, canIncrease, onDecrease, onIncrease, r, 6, 0)
                    val dividerThickness = 0.5f
                    E1_2.g(null, dividerThickness, 0L, r, 48, 5)
                    val octaveModifier = androidx.compose.foundation.layout.a_2.k(modifier, 0.0F, spacing, 1)
                    val octaveTitle = u7.l.Z(2131952340, r)
                    val octaveShift = info.octaveShift
                    val octaveText = octaveShift.toString()
                    // The octave shift is limited to -2..2 and shown as its plain number; for
                    // example, -1 is shown as "-1" with both buttons enabled.
                    val canLower = octaveShift > -2
                    val canRaise = octaveShift < 2
                    r.V(511537949)
                    val changedLower = r.g(onChange)
                    var lowerAction = r.K()
                    if (changedLower || lowerAction === empty) {
                        lowerAction = NavigationEventAction(5, onChange)
                        r.f0(lowerAction)
                    }
                    val onLower = lowerAction as Function0<*>
                    r.r(false)
                    r.V(511542907)
                    val changedRaise = r.g(onChange)
                    var raiseAction = r.K()
                    if (changedRaise || raiseAction === empty) {
                        raiseAction = NavigationEventAction(6, onChange)
                        r.f0(raiseAction)
                    }
                    val onRaise = raiseAction as Function0<*>
                    r.r(false)
                    SettingRows.StepperRow(octaveModifier, octaveTitle, octaveText, canLower, canRaise, onLower, onRaise, r, 6, 0)
                    E1_2.g(null, dividerThickness, 0L, r, 48, 5)
                    val offsetTitle = u7.l.Z(2131952338, r)
                    val offsetItem = PerformanceSettingsComposables.offsetItem
                    // Offsets from -24 to 24 map to picker indices 0..48
                    val offsetIndex = info.tuningOffset + 24
                    r.V(511602447)
                    val changedOffset = r.g(onChange)
                    var offsetAction = r.K()
                    if (changedOffset || offsetAction === empty) {
                        offsetAction = FilterEventMapper(24, onChange)
                        r.f0(offsetAction)
                    }
                    val onOffsetSelected = offsetAction as Function1<*, *>
                    r.r(false)
                    // The picker receives 49 entries, one per index, so a tuningOffset of 0
                    // selects index 24. Selections go to a FilterEventMapper built with 24 and
                    // onChange.
                    SettingRows.PickerRow(null, offsetTitle, 49, offsetItem, offsetIndex, onOffsetSelected, r, 3072)
                    E1_2.g(null, dividerThickness, 0L, r, 48, 5)
                    r.V(511624054)
                    val changedOptions = r.g(onChange)
                    var optionsAction = r.K()
                    if (changedOptions || optionsAction === empty) {
                        optionsAction = FilterEventMapper(25, onChange)
                        r.f0(optionsAction)
                    }
                    val onOptionsChange = optionsAction as Function1<*, *>
                    r.r(false)
                    // The performance options come from model and report changes through a
                    // FilterEventMapper built with 25 and onChange.
                    PerformanceOptionsUi.PerformanceOptionsSection(model as PerformanceOptions, onOptionsChange, r, 0)
                    r.r(true)
                }
            }
            else -> {
                val rowScope = o1 as V_2
                val r = o2 as r_2
                val intValue = (o3 as Number).toInt()
                if ((intValue and 0x51) == 16 && r.A()) {
                    r.P()
                } else {
                    val section = data as VersionGroup
                    // Every version gives one row; the first and last flags are set by position,
                    // so a single version is both first and last.
                    section.versions.forEachIndexed { index, item ->
                        val first = index == 0
                        val last = index == section.versions.size - 1
                        val title = item.title
                        // The row's key is the id of the option at selectedIndex, and that option
                        // must be an Accompaniment.
                        val key = (item.options[item.selectedIndex] as Accompaniment).id
                        val selected = (callback as Int?)
                        // callback holds the selected id or null; with null, no row is marked
                        // selected.
                        val isSelected = selected != null && key == selected
                        val covers = item.hasCover()
                        // Each click goes to an ItemClickHandler built with 8, the model function
                        // and this version.
                        val click = ItemClickHandler(8, model as Function1<*, *>, item)
                        VersionList.VersionRow(null, title, item.subtitle, covers, first, last, isSelected, click, r, 0)
                        r.V(441452221)
                        // Dividers go only between rows: three versions get dividers after indices
                        // 0 and 1 and none after 2.
                        if (!last) {
                            E1_2.g(null, 0.5f, 0L, r, 48, 5)
                        }
                        r.r(false)
                    }
                }
            }
        }
        // Every kind, including one whose branch called r.P(), returns Unit.
        return Unit
    }
}
