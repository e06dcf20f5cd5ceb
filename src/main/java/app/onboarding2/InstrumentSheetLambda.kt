/*
 * Draws either a row of instrument chips or the current page of a bottom sheet, depending on kind,
 * which the chosen constructor sets. Both paths first test the changed flags together with
 * composer.A() and call composer.P() instead of drawing when that test passes. The chip path
 * colors each chip from a fixed tint or a cycling palette and wires it to InstrumentSelectAction.
 * The sheet path walks a chain of page comparisons, calls one page's content function and keeps
 * click callbacks keyed on onEvent. content, detail and listener change meaning with kind, so each
 * branch casts them back to what its constructor took.
 */
package app.onboarding2

import app.detailpage.DetailPageContent
import app.extrapage.ExtraPageContent
import app.instrumentchip.InstrumentChip
import app.listpage.ListPageContent
import app.mainpage.MainPageContent
import app.model.GeneralInstrument
import app.overviewpage.OverviewPageContent
import app.progresspage.ProgressPageContent
import app.selectedpage.SelectedPageContent
import app.sheet.DetailPage
import app.sheet.ExtraPage
import app.sheet.ListPage
import app.sheet.MainPage
import app.sheet.OverviewPage
import app.sheet.ProgressPage
import app.sheet.SelectedPage
import app.sheet.SettingsPage
import app.sheet.SettingsPageContent
import app.sheet.SheetUiState
import app.sheet.SummaryPage
import app.state.ReadyState
import app.state.StateHolder
import app.summarypage.SummaryPageContent
import app.ui2.CallbackConsumer
import app.ui2.CallbackInvoker

/**
 * Content lambda: [kind] 0 lays out the instrument chips of a flow row, any other value
 * renders the current page of the bottom sheet.
 */
class InstrumentSheetLambda : ac.n_2 {
    /**
     * Set to 1 by the SheetUiState constructor and 0 by the List constructor; every cast in invoke
     * depends on it.
     */
    val kind: Int
    /**
     * Holds a SheetUiState for kind 1 and a List of GeneralInstrument for kind 0, while detail
     * holds a StateHolder or an optional p0.t_2 tint.
     */
    val content: Any?
    val detail: Any?
    val onEvent: Function1<Any?, Any?>
    /**
     * Holds the Function1 given for the sheet, cast back in the DetailPage branch, or the
     * Function2 given for chips, cast back for family clicks. A wrong shape fails only at that
     * cast.
     */
    val listener: Nb.g_2

    constructor(
        content: SheetUiState,
        detail: StateHolder,
        onEvent: Function1<Any?, Any?>,
        listener: Function1<Any?, Any?>,
    ) {
        kind = 1
        this.content = content
        this.detail = detail
        this.onEvent = onEvent
        this.listener = listener
    }

    constructor(
        content: List<*>,
        detail: p0.t_2?,
        listener: Function2<Any?, Any?, Any?>,
        onEvent: Function1<Any?, Any?>,
    ) {
        kind = 0
        this.content = content
        this.detail = detail
        this.listener = listener
        this.onEvent = onEvent
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(
        first: Any?,
        second: Any?,
        third: Any?,
    ): Any? {
        val listener = this.listener
        val detail = this.detail
        val content = this.content
        when (kind) {
            0 -> {
                first as C.V_2
                val composer = second as W.r_2
                val changed = (third as Number).toInt()
                // Worked masks: changed = 16 gives 16 and 0x51 = 16, so with composer.A() true
                // composer.P() runs and no chip is laid out; changed = 17 gives 17, and the chips
                // are drawn.
                if ((changed and 0x51) == 16 && composer.A()) {
                    composer.P()
                } else {
                    (content as List<*>).forEachIndexed { index, item ->
                        val instrument = item as GeneralInstrument
                        // A non-null tint colors every chip the same. The chosen color goes both
                        // to the chip and to its click action, so a family opens with the color it
                        // was shown in.
                        val tint = detail as p0.t_2?
                        val color: Long
                        if (tint != null) {
                            color = tint.a
                        } else {
                            // Without a fixed tint the chips cycle through the palette.
                            val palette = InstrumentColors.palette
                            // Example: with 4 palette colors, index 5 takes palette[5 % 4] =
                            // palette[1]. The palette needs at least one color, since index % 0
                            // throws ArithmeticException.
                            color = palette[index % palette.size].a
                        }
                        // A new InstrumentSelectAction is built on every pass and is not cached
                        // like the sheet callbacks. Families go to listener with their color, and
                        // other instruments send their id to onEvent.
                        InstrumentChip.show(
                            instrument,
                            color,
                            InstrumentSelectAction(
                                instrument,
                                listener as Function2<Any?, Any?, Any?>,
                                color,
                                this.onEvent,
                            ),
                            composer,
                            8,
                        )
                    }
                }
                return Unit
            }

            else -> {
                first as C.x_2
                val composer = second as W.r_2
                val changed = (third as Number).toInt()
                if ((changed and 0x51) == 16 && composer.A()) {
                    composer.P()
                } else {
                    val state = content as SheetUiState
                    val page = state.page
                    // Pages are compared with == in a fixed order, and only the first match is
                    // drawn.
                    if (page == MainPage) {
                        composer.V(-1059573202)
                        // A ReadyState picks readyContent with readyData; any other current value
                        // picks pendingContent, which gets the whole SheetUiState. Both get the
                        // selected instrument, or null when selection() returns null.
                        if ((detail as StateHolder).current is ReadyState) {
                            composer.V(-1059473599)
                            val selection = state.selection()
                            val instrument = if (selection != null) selection.instrument else null
                            MainPageContent.readyContent(state.isActive, state.readyData, instrument, this.onEvent, composer, 0)
                            composer.r(false)
                        } else {
                            composer.V(-1059038204)
                            val selection = state.selection()
                            val instrument = if (selection != null) selection.instrument else null
                            val isActive = state.isActive
                            val onEvent = this.onEvent
                            MainPageContent.pendingContent(isActive, instrument, state, onEvent, composer, 512)
                            composer.r(false)
                        }
                        // This composer.r(false) pairs with the composer.V(-1059573202) above; the
                        // inner branch issues its own V and r before it.
                        composer.r(false)
                    } else {
                        val isDetailPage = page == DetailPage
                        val empty = W.n_2.a
                        val onEvent = this.onEvent
                        if (isDetailPage) {
                            composer.V(-1058545800)
                            val details = state.summary.details
                            composer.V(797151388)
                            val firstChanged = composer.g(onEvent)
                            var firstCallback = composer.K()
                            // Rebuilt only when composer.g(onEvent) is true or composer.K()
                            // returns the empty marker; with an unchanged onEvent the earlier
                            // invoker is reused.
                            if (firstChanged || firstCallback === empty) {
                                firstCallback = CallbackInvoker(15, onEvent)
                                composer.f0(firstCallback)
                            }
                            val onFirst = firstCallback as Function0<*>
                            composer.r(false)
                            composer.V(797156317)
                            val secondChanged = composer.g(onEvent)
                            var secondCallback = composer.K()
                            if (secondChanged || secondCallback === empty) {
                                secondCallback = CallbackInvoker(16, onEvent)
                                composer.f0(secondCallback)
                            }
                            val onSecond = secondCallback as Function0<*>
                            composer.r(false)
                            val sheetOffset = state.sheetOffset
                            val isEnabled = state.isEnabled
                            // DetailPageContent is the only page given listener, cast to
                            // Function1, along with the invokers with codes 15 and 16.
                            DetailPageContent.show(
                                details,
                                state.detailOptions,
                                sheetOffset,
                                isEnabled,
                                listener as Function1<*, *>,
                                onFirst,
                                onSecond,
                                composer,
                                0,
                            )
                            composer.r(false)
                        } else if (page == SelectedPage) {
                            composer.V(-1057724238)
                            val selection = state.selection()
                            // With no selection the composer.V and composer.r pair still runs, but
                            // nothing is drawn for the page.
                            if (selection != null) {
                                composer.V(1290104196)
                                val openChanged = composer.g(onEvent)
                                var openCallback = composer.K()
                                if (openChanged || openCallback === empty) {
                                    openCallback = CallbackInvoker(17, onEvent)
                                    composer.f0(openCallback)
                                }
                                val onOpen = openCallback as Function0<*>
                                composer.r(false)
                                composer.V(1290109381)
                                val changeChanged = composer.g(onEvent)
                                var changeCallback = composer.K()
                                if (changeChanged || changeCallback === empty) {
                                    // The change action takes an argument, so it is a
                                    // CallbackConsumer with code 18, while the open action is a
                                    // CallbackInvoker with code 17.
                                    changeCallback = CallbackConsumer(18, onEvent)
                                    composer.f0(changeCallback)
                                }
                                val onChange = changeCallback as Function1<*, *>
                                composer.r(false)
                                SelectedPageContent.show(selection, state.sheetOffset, onOpen, onChange, composer, 0)
                            }
                            composer.r(false)
                        } else if (page == ProgressPage) {
                            composer.V(-1057028040)
                            val step = state.step
                            val stepProgress = state.stepProgress
                            ProgressPageContent.show(state.sheetOffset, state.isActive, step, stepProgress, this.onEvent, composer, 0)
                            composer.r(false)
                        } else if (page == ListPage) {
                            composer.V(-1056586631)
                            ListPageContent.show(state.sheetOffset, state.options, onEvent, composer, 0)
                            composer.r(false)
                        } else if (page == SettingsPage) {
                            composer.V(-1056264758)
                            val isEnabled = state.isEnabled
                            val settings = state.settings
                            SettingsPageContent.show(state.sheetOffset, isEnabled, settings, this.onEvent, composer, 512)
                            composer.r(false)
                        } else if (page == OverviewPage) {
                            composer.V(-1055874282)
                            // OverviewPage receives the whole state rather than picked fields.
                            OverviewPageContent.show(state, onEvent, composer, 8)
                            composer.r(false)
                        } else if (page == ExtraPage) {
                            composer.V(-1055706138)
                            val sheetOffset = state.sheetOffset
                            val isEnabled = state.isEnabled
                            ExtraPageContent.show(state.extras, sheetOffset, isEnabled, this.onEvent, composer, 0)
                            composer.r(false)
                        } else {
                            // Reached only when page matched none of the earlier pages. Any value
                            // other than SummaryPage calls composer.V and composer.r(false) and
                            // then throws Nb.p_2(0), so a new page value needs its own branch
                            // above.
                            if (page != SummaryPage) {
                                composer.V(797105037)
                                composer.r(false)
                                throw Nb.p_2(0)
                            }
                            composer.V(-1055305246)
                            val sheetOffset = state.sheetOffset
                            val isEnabled = state.isEnabled
                            SummaryPageContent.show(state.summary, sheetOffset, isEnabled, this.onEvent, composer, 8)
                            composer.r(false)
                        }
                    }
                }
                return Unit
            }
        }
    }
}
