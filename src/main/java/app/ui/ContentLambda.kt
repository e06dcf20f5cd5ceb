/*
 * Packs several Compose content bodies into one three-argument function object, and switchId
 * decides which body runs on each invoke. Each body reads p1 as its scope or padding, p2 as the
 * Composer and p3 as integer change flags. It takes its remaining inputs from captured and
 * callback, whose types differ from case to case. Every body first decides whether it may skip.
 * Otherwise it emits a Surface wrapping PaddedContentLambda, a filter check row or a dropdown
 * item, or it builds a row or column node by hand and fills it with option buttons, a value
 * stepper, version group lists or an icon, label and value line. Click and value callbacks handed
 * to children are kept in remembered slots and are rebuilt only when the wrapped callback changes.
 */
package app.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.Typography
import androidx.compose.runtime.Applier
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.Updater
import androidx.compose.runtime.invalidApplier
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import staticdata.Accompaniment
import app.actions.ActionLambda
import app.actions.ClickActionLambda
import app.actions.ValueActionLambda
import app.catalog.PerformanceVersions
import app.compose.ui.DecodingTreeBase
import app.controls.ValueStepper
import app.details.DetailsViewModel
import search.FilterItemModel
import app.filter.FilterKind
import app.network.SwitchFunction
import app.options.OptionButton
import app.performance.PerformanceHandsSettingsUiState
import app.performance.PerformanceTunerSettingsUiState
import app.performance2.StepLambda
import app.performance2.VersionGroupList
import app.screens.ScreenController
import app.settings.Hands
import app.theme.CardIconTint
import app.ui.cards.CardComposables
import app.ui.cards.ClickHandler
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

/**
 * switchId is fixed at construction and picks the branch in invoke, and each branch casts captured
 * and callback to its own types. A switchId paired with values of the wrong types fails with a
 * ClassCastException on the first invoke, not at construction.
 */
class ContentLambda(
    val switchId: Int,
    val captured: Any?,
    val callback: Any?
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Returns Unit for every switchId, and any value outside 0 to 6 falls to the else branch. p3
     * must be a Number, and its int value carries the change flags passed in by the caller.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (switchId) {
            0 -> {
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // When the caller gives no information about the padding (bits 1 to 3 all zero),
                // composer.changed decides: 4 if the padding differs from the last composition, 2
                // if it is the same. For example, changed = 0 with unchanged padding gives dirty =
                // 2.
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(paddingValues)) 4 else 2) else changed
                // The mask 0x5b tests bits 0, 1, 3, 4 and 6, and the body is skipped only when
                // exactly bits 1 and 4 of those are set and the composer allows skipping. With
                // dirty = 2 alone, 2 and 0x5b is 2, not 18, so the Surface is emitted.
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The inner content lambda is created under a fixed key. It receives the
                    // ScreenController from captured, the padding from p1, the ScreenViewModel
                    // from callback and selector 0, while the else branch passes 4 instead.
                    Surface(
                        androidx.compose.foundation.layout.c_2.c, null, 0L, 0L, 0f, 0f, null,
                        e0.f_2.b(
                            439288644,
                            PaddedContentLambda(captured as ScreenController, paddingValues, callback as ScreenViewModel, 0),
                            composer
                        ),
                        composer, 12582918, 126
                    )
                }
                return Unit
            }
            1 -> {
                val itemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // Mask 0x51 tests only bits 0, 4 and 6, so the scope in p1 plays no part here. The
                // body is skipped when, of those bits, only bit 4 is set and the composer allows
                // skipping.
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // A new FilterItemModel is built on every run, and List.contains compares by
                    // equals. Whether the row shows as selected therefore depends on
                    // FilterItemModel equality, not on object identity.
                    val item = FilterItemModel(1, FilterKind.ORIGINAL, null)
                    val selectedItems = captured as List<*>
                    val selected = selectedItems.contains(item)
                    // The toggle handler wraps the callback together with the same item used for
                    // the lookup, so the item reported on change is the one that decided selected.
                    val onCheckedChange = SwitchFunction(8, callback as Function1<*, *>, item)
                    DecodingTreeBase.FilterCheckRow(selected, onCheckedChange, composer, 0)
                }
                return Unit
            }
            2 -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val text = CardComposables.menuItemText
                    // The keyed replace group scopes one remembered slot. The ClickHandler is
                    // created on first composition, when the slot holds Composer.Empty, or when
                    // onSelect differs from the value composer.changed last saw. The MutableState
                    // from callback is not part of the key, so a new state object alone does not
                    // rebuild the handler.
                    composer.startReplaceGroup(636664792)
                    val onSelect = captured as Function0<*>
                    val invalid = composer.changed(onSelect)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = ClickHandler(0, onSelect, callback as MutableState<*>)
                        composer.updateRememberedValue(remembered)
                    }
                    val onClick = remembered as Function0<*>
                    composer.endReplaceGroup()
                    DropdownMenuItem(text, onClick, null, null, null, false, null, null, null, composer, 6)
                }
                return Unit
            }
            3 -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val rowModifier = androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.layout.c_2.c(Modifier, 1f), 8.dp
                    )
                    val measurePolicy = rowMeasurePolicy(Arrangement.f, Alignment.N, composer, 6)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = materializeModifier(composer, rowModifier)
                    val factory = ComposeUiNode.Constructor
                    // Nodes here can only be applied through an Applier, so invalidApplier is
                    // called before any node is created when the composer lacks one.
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    // startReusableNode opens the node that endNode closes. On first composition a
                    // new ComposeUiNode is made from the constructor factory, and on later passes
                    // the node already in this slot is reused. Everything emitted before endNode
                    // becomes its child.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    // The composite key hash reaches the node only when inserting or when it
                    // differs from the value remembered in the slot. The slot is updated before
                    // apply, so the next pass compares against the new hash.
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val leftIcon = painterResource(2131231142, composer, 0)
                    val leftLabel = stringResource(2131952323, composer)
                    // Each of the three buttons is marked selected by comparing state.hands with
                    // one Hands value. Exactly one shows as selected when hands is Left, Both or
                    // Right.
                    val state = captured as PerformanceHandsSettingsUiState
                    val leftSelected = state.hands == Hands.Left
                    // Each button has its own replace group with a distinct fixed key, so the
                    // three remembered click wrappers live in separate slots. Each wrapper is
                    // rebuilt only when onHandsChange changes. The wrappers differ only in the
                    // selector number passed to ActionLambda: 20, 21 or 22.
                    composer.startReplaceGroup(-965301897)
                    val onHandsChange = callback as Function1<*, *>
                    val leftInvalid = composer.changed(onHandsChange)
                    var leftRemembered = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (leftInvalid || leftRemembered === empty) {
                        leftRemembered = ActionLambda(20, onHandsChange)
                        composer.updateRememberedValue(leftRemembered)
                    }
                    val onLeftClick = leftRemembered as Function0<*>
                    composer.endReplaceGroup()
                    OptionButton(null, leftIcon, leftLabel, leftSelected, onLeftClick, composer, 64)
                    val bothIcon = painterResource(2131231141, composer, 0)
                    val bothLabel = stringResource(2131952322, composer)
                    val both = Hands.Both
                    val hands = state.hands
                    val bothSelected = hands == both
                    composer.startReplaceGroup(-965287913)
                    val bothInvalid = composer.changed(onHandsChange)
                    var bothRemembered = composer.rememberedValue()
                    if (bothInvalid || bothRemembered === empty) {
                        bothRemembered = ActionLambda(21, onHandsChange)
                        composer.updateRememberedValue(bothRemembered)
                    }
                    val onBothClick = bothRemembered as Function0<*>
                    composer.endReplaceGroup()
                    OptionButton(null, bothIcon, bothLabel, bothSelected, onBothClick, composer, 64)
                    val rightIcon = painterResource(2131231143, composer, 0)
                    val rightLabel = stringResource(2131952324, composer)
                    val rightSelected = hands == Hands.Right
                    composer.startReplaceGroup(-965273896)
                    val rightInvalid = composer.changed(onHandsChange)
                    var rightRemembered = composer.rememberedValue()
                    if (rightInvalid || rightRemembered === empty) {
                        rightRemembered = ActionLambda(22, onHandsChange)
                        composer.updateRememberedValue(rightRemembered)
                    }
                    val onRightClick = rightRemembered as Function0<*>
                    composer.endReplaceGroup()
                    OptionButton(null, rightIcon, rightLabel, rightSelected, onRightClick, composer, 64)
                    // Closes the row node, whose children are the three buttons in Left, Both,
                    // Right order.
                    composer.endNode()
                }
                return Unit
            }
            4 -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    val columnModifier = androidx.compose.foundation.layout.a_2.k(modifier, 16.dp, 0.dp, 2)
                    val measurePolicy = columnMeasurePolicy(Arrangement.c, Alignment.Q, composer, 0)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = materializeModifier(composer, columnModifier)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val stepperModifier = androidx.compose.foundation.layout.a_2.k(modifier, 0.dp, 8.dp, 1)
                    val label = stringResource(2131952337, composer)
                    val state = captured as PerformanceTunerSettingsUiState
                    // The value is built by string concatenation, so an Int frequency of 440 gives
                    // "440 Hz".
                    val value = "" + state.frequency + " Hz"
                    // The decrease and increase handlers are two StepLambda wrappers over the same
                    // onValueChange, told apart by selectors 9 and 10. Each is remembered in its
                    // own keyed group and rebuilt only when onValueChange changes.
                    composer.startReplaceGroup(1114029263)
                    val onValueChange = callback as Function1<*, *>
                    val decreaseInvalid = composer.changed(onValueChange)
                    var decreaseRemembered = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (decreaseInvalid || decreaseRemembered === empty) {
                        decreaseRemembered = StepLambda(9, onValueChange)
                        composer.updateRememberedValue(decreaseRemembered)
                    }
                    val onDecrease = decreaseRemembered as Function0<*>
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(1114037581)
                    val increaseInvalid = composer.changed(onValueChange)
                    var increaseRemembered = composer.rememberedValue()
                    if (increaseInvalid || increaseRemembered === empty) {
                        increaseRemembered = StepLambda(10, onValueChange)
                        composer.updateRememberedValue(increaseRemembered)
                    }
                    val onIncrease = increaseRemembered as Function0<*>
                    composer.endReplaceGroup()
                    ValueStepper(stepperModifier, label, value, onDecrease, onIncrease, composer, 27654)
                    // Closes the column node, whose only child is the ValueStepper.
                    composer.endNode()
                }
                return Unit
            }
            5 -> {
                val flowRowScope = p1 as FlowRowScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // The outer replace group wraps the whole loop, so a change in how many
                    // version groups exist stays inside this group.
                    composer.startReplaceGroup(-117525628)
                    val performanceVersions = captured as PerformanceVersions
                    for (group in performanceVersions.versionGroups) {
                        // selectedPk is the pk of the accompaniment at selectedAccompanimentIndex,
                        // or null when no selection is found. That index must be valid for
                        // accompaniments. Every group receives the same selectedPk.
                        val selection = performanceVersions.findSelectedAccompaniment()
                        val selectedPk = if (selection != null) {
                            (selection.accompaniments[selection.selectedAccompanimentIndex] as Accompaniment).pk
                        } else {
                            null
                        }
                        // Every iteration opens an inner group with the same fixed key, so the
                        // remembered ValueActionLambda slots are matched by position among the
                        // iterations. Each slot is rebuilt only when onSelect changes.
                        composer.startReplaceGroup(-2112661040)
                        val onSelect = callback as Function1<*, *>
                        val invalid = composer.changed(onSelect)
                        var remembered = composer.rememberedValue()
                        if (invalid || remembered === Composer.Empty) {
                            remembered = ValueActionLambda(26, onSelect)
                            composer.updateRememberedValue(remembered)
                        }
                        val onVersionSelected = remembered as Function1<*, *>
                        composer.endReplaceGroup()
                        VersionGroupList(null, selectedPk, group, onVersionSelected, composer, 512)
                    }
                    composer.endReplaceGroup()
                    // The spacer is emitted after the loop, so it appears even when versionGroups
                    // is empty.
                    Spacer(composer, androidx.compose.foundation.layout.c_2.d(Modifier, 16.dp))
                }
                return Unit
            }
            6 -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val modifier = Modifier
                    // The card click wrapper is remembered under this key and rebuilt only when
                    // the onClick from captured changes.
                    composer.startReplaceGroup(-1884429740)
                    val onClick = captured as Function0<*>
                    val invalid = composer.changed(onClick)
                    var remembered = composer.rememberedValue()
                    if (invalid || remembered === Composer.Empty) {
                        remembered = ClickActionLambda(onClick, 20)
                        composer.updateRememberedValue(remembered)
                    }
                    val onCardClick = remembered as Function0<*>
                    composer.endReplaceGroup()
                    val clickableModifier = androidx.compose.foundation.c_2.c(modifier, false, null, onCardClick, 7)
                    val padding = 16.dp
                    val rowModifier = androidx.compose.foundation.layout.a_2.l(
                        androidx.compose.foundation.layout.a_2.i(clickableModifier, padding),
                        2.dp, 0.dp, 0.dp, 0.dp, 14
                    )
                    val verticalAlignment = Alignment.O
                    val measurePolicy = rowMeasurePolicy(Arrangement.a, verticalAlignment, composer, 48)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = materializeModifier(composer, rowModifier)
                    val factory = ComposeUiNode.Constructor
                    if (composer.applier !is Applier<*>) {
                        invalidApplier()
                    }
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    val setCompositeKeyHash = ComposeUiNode.SetCompositeKeyHash
                    if (composer.inserting || composer.rememberedValue() != compositeKeyHash) {
                        composer.updateRememberedValue(compositeKeyHash)
                        composer.apply(compositeKeyHash, setCompositeKeyHash)
                    }
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val iconModifier = androidx.compose.foundation.layout.a_2.i(
                        androidx.compose.foundation.layout.c_2.j(modifier, 32.dp), 4.dp
                    )
                    Icon(painterResource(2131230869, composer, 0), null, iconModifier, CardIconTint, composer, 440, 0)
                    val labelModifier = androidx.compose.foundation.layout.a_2.l(modifier, padding, 0.dp, 0.dp, 0.dp, 14)
                    val label = stringResource(2131951713, composer)
                    val typographyLocal = LocalTypography
                    // The typography and color scheme are read from their composition locals
                    // through composer.consume at the point of use.
                    val labelStyle = (composer.consume(typographyLocal) as Typography).bodyLarge
                    val colorSchemeLocal = LocalColorScheme
                    Text(
                        label, labelModifier, (composer.consume(colorSchemeLocal) as ColorScheme).onSurface, 0L, null,
                        FontWeight.w, null, 0L, null, null, 0L, 0, false, 0, 0, null, labelStyle,
                        composer, 196656, 0, 65496
                    )
                    // With weight 1f the check passes. Zero, a negative value or NaN would throw,
                    // because !(weight > 0) is also true for NaN. Before use, coerceAtMost caps
                    // positive infinity at Float.MAX_VALUE.
                    val weight = 1f
                    if (!(weight > 0.0)) {
                        throw IllegalArgumentException("invalid weight $weight; must be greater than zero")
                    }
                    // A weighted spacer with fill takes the width the row has left over, which
                    // places the value text at the trailing end.
                    Spacer(composer, LayoutWeightElement(weight.coerceAtMost(Float.MAX_VALUE), true))
                    val valueStyle = (composer.consume(typographyLocal) as Typography).bodySmall
                    val valueColor = (composer.consume(colorSchemeLocal) as ColorScheme).onSurfaceVariant
                    // In this branch callback is the value string, not a function. It is drawn in
                    // bodySmall with the onSurfaceVariant color.
                    val text = callback as String
                    Text(
                        text, null, valueColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        valueStyle, composer, 0, 0, 65530
                    )
                    // Closes the row node, whose children are the icon, the label, the spacer and
                    // the value text, in that order.
                    composer.endNode()
                }
                return Unit
            }
            else -> {
                // Handles every switchId not in 0 to 6. The flow matches case 0, but the content
                // lambda uses a different key, takes a DetailsViewModel from callback and passes
                // selector 4.
                val paddingValues = p1 as PaddingValues
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                val dirty = if ((changed and 0xe) == 0) changed or (if (composer.changed(paddingValues)) 4 else 2) else changed
                if ((dirty and 0x5b) == 18 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    Surface(
                        androidx.compose.foundation.layout.c_2.c, null, 0L, 0L, 0f, 0f, null,
                        e0.f_2.b(
                            857082554,
                            PaddedContentLambda(captured as ScreenController, paddingValues, callback as DetailsViewModel, 4),
                            composer
                        ),
                        composer, 12582918, 126
                    )
                }
                return Unit
            }
        }
    }
}
