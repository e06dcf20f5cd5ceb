/*
 * Composes the player screen. A web view, shown only while the keyboard is inactive, comes first,
 * outside the main box. The box then layers an animated bottom panel, compact play controls, an
 * optional top bar, the Player, top controls, a progress overlay and a close button, and two
 * dialogs follow after the box. Visible choices come from PerformanceUiState and the window size
 * class, and actions reach onEvent through remembered callbacks that are rebuilt only when onEvent
 * changes. Nodes are closed with end(true) in strict nesting order.
 */
package app.performance2

import androidx.compose.animation.AnimatedVisibilityKt
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.foundation.layout.PaddingKt
import androidx.compose.foundation.layout.SizeKt
import app.animation.AnimationSpecs
import app.animation.VisibilityThresholds
import app.callbacks.EventAction
import app.callbacks.EventContent
import app.callbacks.EventTransform
import app.common.ProgressOverlayKt
import app.composables.ComposableLambdas
import app.composelayout.Arrangements
import app.composelayout.BoxLayout
import app.composelayout.LayoutUtils
import app.composelayout.RowLayout
import app.controls.TopControlsKt
import app.dialogs.DialogsKt
import app.dimension.Dp
import app.dimension.IntOffset
import app.draw.AlphaModifier
import app.graphics.ColorValues
import app.graphics.SolidColor
import app.icons.FilledIcons
import app.keys.KeyHashes
import app.layout.WindowInfo
import app.layout.WindowSizeClass
import app.material.ButtonDefaults
import app.material.ButtonElevation
import app.material.Buttons
import app.material.ColorScheme
import app.material.ColorSchemes
import app.material.ElevationDefaults
import app.material.FloatingActionButtons
import app.material.Shapes
import app.material.ShapesLocal
import app.messages.NoticeMessage
import app.motion.OffsetLambda
import app.node.NodeOps
import app.paths.PathBuilder
import app.player.PlayerKt
import app.runtime.Applier
import app.runtime.ComposeRuntime
import app.runtime.ComposerImpl
import app.runtime.Composers
import app.runtime.State
import app.runtime.WrappedLambda
import app.shape.RoundedShapes
import app.theme.AppColors
import app.transition.EnterExitDefaults
import app.transition.EnterTransitionImpl
import app.transition.ExitTransitionImpl
import app.transition.Slide
import app.transition.TransitionData
import app.ui.Alignments
import app.ui.ComposedModifier
import app.ui.EmptyModifier
import app.ui.focus.LocalIsKeyboardActive
import app.units.IntOffsets
import app.vector.Close
import app.vector.ImageVectorBuilder
import app.vector.MoveTo
import app.vector.RelativeLineTo
import app.vector.RelativeVerticalTo
import app.vector.VectorDefaults

/**
 * navigationBarHeight is read through its value on each composition and cast to Dp to set the
 * bottom padding of the compact controls.
 */
class PlayerControlsContent(
    @JvmField val performance: PerformanceEvent,
    @JvmField val state: PerformanceUiState,
    @JvmField val onEvent: Function1<*, Unit>,
    @JvmField val windowInfo: WindowInfo,
    @JvmField val contentPadding: Float,
    @JvmField val navigationBarHeight: State<*>,
    @JvmField val onClose: () -> Unit
) : Function2<Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as ComposerImpl
        // The body is skipped only when the masked bits equal 2 and the composer allows skipping;
        // in every other case everything below is recomposed.
        if (((p2 as Number).toInt() and 0xb) == 2 && composer.skipping()) {
            composer.skipToGroupEnd()
        } else {
            // The web view is left out while the keyboard is active, and the replace group keeps
            // the following slots in place either way.
            composer.startReplaceGroup(1138974313)
            val isKeyboardActive = composer.consume(LocalIsKeyboardActive) as Boolean
            if (!isKeyboardActive) {
                val webViewEnabled = state.webViewEnabled
                WebViewContentKt.WebViewContent(performance, webViewEnabled, onEvent, composer, 0)
            }
            composer.end(false)
            val modifier = EmptyModifier.instance
            val topStart = Alignments.topStart
            val boxPolicy = BoxLayout.boxMeasurePolicy(topStart, false)
            val boxKeyHash = composer.compoundKeyHash
            val boxLocals = composer.currentCompositionLocalMap()
            val boxModifier = ComposedModifier.materializeModifier(composer, modifier)
            val constructor = NodeOps.constructor
            // Checked once; every node emitted below repeats the same guard using this result.
            val validApplier = composer.applier is Applier
            if (!validApplier) {
                ComposeRuntime.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            val setMeasurePolicy = NodeOps.setMeasurePolicy
            ComposeRuntime.updateNode(composer, boxPolicy, setMeasurePolicy)
            val setCompositionLocals = NodeOps.setCompositionLocals
            ComposeRuntime.updateNode(composer, boxLocals, setCompositionLocals)
            val setCompositeKeyHash = NodeOps.setCompositeKeyHash
            // As with every node here, the key hash is written only on insertion or when it
            // differs from the remembered value.
            if (composer.inserting || composer.rememberedValue() != boxKeyHash) {
                KeyHashes.update(boxKeyHash, composer, boxKeyHash, setCompositeKeyHash)
            }
            val setModifier = NodeOps.setModifier
            ComposeRuntime.updateNode(composer, boxModifier, setModifier)
            val boxScope = BoxScopeInstance.INSTANCE
            // The animated panel is pinned to the bottom centre of the box and shown while
            // controlsVisible is true.
            val visibilityModifier = boxScope.align(modifier, Alignments.bottomCenter)
            val controlsVisible = state.controlsVisible
            val enterOffset = OffsetLambda(12)
            val defaultSpec = EnterExitDefaults.defaultSpec
            val thresholds = VisibilityThresholds.thresholds
            val enterThreshold = IntOffsets.of(1, 1)
            // Enter and exit each build an identically configured spring spec with a (1, 1)
            // visibility threshold, and each drives a Slide around its own OffsetLambda.
            val enterSpec = AnimationSpecs.spring(400.0f, 1, IntOffset(enterThreshold))
            val enterSlide = WrappedLambda(10, enterOffset)
            val enter = EnterTransitionImpl(
                TransitionData(null, Slide(enterSlide, enterSpec), null, null, false, null, 61)
            )
            val exitOffset = OffsetLambda(12)
            val exitThreshold = IntOffsets.of(1, 1)
            val exitSpec = AnimationSpecs.spring(400.0f, 1, IntOffset(exitThreshold))
            val exitSlide = WrappedLambda(12, exitOffset)
            // The panel content is a remembered lambda built from onEvent, so events from inside
            // the panel reach the same callback as the rest of the screen.
            AnimatedVisibilityKt.AnimatedVisibility(
                controlsVisible, visibilityModifier, enter,
                ExitTransitionImpl(TransitionData(null, Slide(exitSlide, exitSpec), null, null, false, null, 61)), null,
                ComposableLambdas.rememberLambda(-461584600, EventContent(7, onEvent), composer), composer, 200064
            )
            // The play and pause row is composed only for the compact window size class.
            val compact = windowInfo.sizeClass == WindowSizeClass.compact
            composer.startReplaceGroup(1038421234)
            if (compact) {
                val rowAligned = boxScope.align(modifier, Alignments.bottomEnd)
                val f2 = 16f
                // Row padding is 16 at the end and the navigation bar height at the bottom, so a
                // bar height of 24 gives 24 bottom padding; the whole row is then faded by
                // controlsAlpha.
                val rowModifier = AlphaModifier.alpha(
                    PaddingKt.padding(rowAligned, 0.0f, 0.0f, f2, (navigationBarHeight.value as Dp).value, 3),
                    state.controlsAlpha
                )
                val rowPolicy = RowLayout.rowMeasurePolicy(Arrangements.start, Alignments.top, composer, 0)
                val rowKeyHash = composer.compoundKeyHash
                val rowLocals = composer.currentCompositionLocalMap()
                val rowMaterialized = ComposedModifier.materializeModifier(composer, rowModifier)
                if (!validApplier) {
                    ComposeRuntime.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                ComposeRuntime.updateNode(composer, rowPolicy, setMeasurePolicy)
                ComposeRuntime.updateNode(composer, rowLocals, setCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != rowKeyHash) {
                    KeyHashes.update(rowKeyHash, composer, rowKeyHash, setCompositeKeyHash)
                }
                ComposeRuntime.updateNode(composer, rowMaterialized, setModifier)
                val playing = state.isPlaying
                // While playing, both buttons are drawn at 0.6 alpha; otherwise they are fully
                // opaque.
                val buttonAlpha = if (playing) 0.6f else 1.0f
                // The filled icons are built once and kept in their static caches
                var icon = if (playing) PlayerKt.pause else FilledIcons.playArrow
                if (playing) {
                    if (icon == null) {
                        // The pause glyph on a 24 by 24 viewport is two closed rectangles, x 6 to
                        // 10 and x 14 to 18, each spanning y 5 to 19, filled black.
                        val builder = ImageVectorBuilder("Filled.Pause", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val emptyPath = VectorDefaults.emptyPath
                        val fill = SolidColor(ColorValues.black)
                        val path = PathBuilder(1)
                        path.moveTo(6.0f, 19.0f)
                        path.horizontalLineToRelative(4.0f)
                        path.lineTo(10.0f, 5.0f)
                        path.lineTo(6.0f, 5.0f)
                        path.verticalLineToRelative(14.0f)
                        path.close()
                        path.moveTo(14.0f, 5.0f)
                        path.verticalLineToRelative(14.0f)
                        path.horizontalLineToRelative(4.0f)
                        path.lineTo(18.0f, 5.0f)
                        path.horizontalLineToRelative(-4.0f)
                        path.close()
                        ImageVectorBuilder.addPath(builder, path.nodes, fill)
                        icon = builder.build()
                        PlayerKt.pause = icon
                    }
                } else {
                    if (icon == null) {
                        // The play glyph is one triangle, from (8,5) down to (8,19) and across to
                        // (19,12), closed back to the start and filled black.
                        val builder = ImageVectorBuilder("Filled.PlayArrow", 24.0f, 24.0f, 24.0f, 24.0f, 0L, 0, false, 96)
                        val emptyPath = VectorDefaults.emptyPath
                        val fill = SolidColor(ColorValues.black)
                        val nodes = ArrayList<Any?>(32)
                        nodes.add(MoveTo(8.0f, 5.0f))
                        nodes.add(RelativeVerticalTo(14.0f))
                        nodes.add(RelativeLineTo(11.0f, -7.0f))
                        nodes.add(Close.instance)
                        ImageVectorBuilder.addPath(builder, nodes, fill)
                        icon = builder.build()
                        FilledIcons.playArrow = icon
                    }
                }
                // Only the non-elevated branch passes explicit zeros for all four elevation
                // values; each branch has its own replace group, so switching between them keeps
                // the slots aligned.
                val elevation: ButtonElevation
                if (state.elevatedButtons) {
                    composer.startReplaceGroup(1222478009)
                    elevation = ElevationDefaults.elevation(0.0f, 0.0f, 0.0f, 0.0f, 15)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(1222578573)
                    val none = 0f
                    elevation = ElevationDefaults.elevation(none, none, none, none, 0)
                    composer.end(false)
                }
                val iconSize = 30f
                composer.startReplaceGroup(-1484569024)
                // The secondary button exists only while paused, and buttonAlpha is 0.6 only while
                // playing, so this button is always drawn at 1.0 alpha.
                if (!playing) {
                    val secondaryModifier = AlphaModifier.alpha(
                        SizeKt.size(PaddingKt.padding(modifier, 0.0f, 0.0f, f2, 0.0f, 11), 48f), buttonAlpha
                    )
                    val highlighted = state.leftButtonHighlighted
                    // Highlighting swaps both colours: highlighted, the container is controlColor
                    // and the content is the scheme's primary; otherwise the content is
                    // controlColor on controlBackground.
                    val containerColor = if (highlighted) AppColors.controlColor else AppColors.controlBackground
                    // The colour-scheme read happens only on the highlighted path, so it is
                    // wrapped in its own group.
                    composer.startReplaceGroup(-1484552796)
                    val contentColor = if (highlighted) {
                        (composer.consume(ColorSchemes.localColorScheme) as ColorScheme).primary
                    } else {
                        AppColors.controlColor
                    }
                    composer.end(false)
                    val circle = RoundedShapes.circle
                    // Clicks go through ControlButtonClick with state and onEvent, and the icon
                    // through a remembered SecondaryButtonIcon lambda at the 30 icon size.
                    FloatingActionButtons.FloatingActionButton(
                        ControlButtonClick(state, onEvent, 0), secondaryModifier, circle, containerColor, contentColor,
                        elevation, null, ComposableLambdas.rememberLambda(167312740, SecondaryButtonIcon(iconSize), composer),
                        composer, 12582912, 64
                    )
                }
                composer.end(false)
                val mainModifier = AlphaModifier.alpha(SizeKt.size(modifier, 48f), buttonAlpha)
                composer.startReplaceGroup(-1484515850)
                // The main button's container turns to the scheme's primary when
                // mainButtonHighlighted is set; otherwise it is controlBackground, and its content
                // is always controlColor.
                val mainContainer = if (state.mainButtonHighlighted) {
                    (composer.consume(ColorSchemes.localColorScheme) as ColorScheme).primary
                } else {
                    AppColors.controlBackground
                }
                composer.end(false)
                val mainContent = AppColors.controlColor
                val circle = RoundedShapes.circle
                // The main button is sized 48, shows the play or pause icon chosen above, and
                // shares the alpha of the secondary button.
                FloatingActionButtons.FloatingActionButton(
                    ControlButtonClick(state, onEvent, 1), mainModifier, circle, mainContainer, mainContent, elevation,
                    null, ComposableLambdas.rememberLambda(-2072657249, PlayPauseIcon(iconSize, icon), composer),
                    composer, 12582912, 64
                )
                // Closes the compact row node.
                composer.end(true)
            }
            composer.end(false)
            composer.startReplaceGroup(1038547402)
            val topAlignment = Alignments.topEnd
            val empty = Composers.empty
            // Read once, so the top bar box and the later TopControls are shown or hidden
            // together.
            val topBarHidden = state.topBarHidden
            if (!topBarHidden) {
                val f2 = 16f
                // The top bar box is aligned top-end with 16 padding plus insets padding; inside
                // it a vertically centred row holds the action slot and a spacer.
                val topModifier = boxScope.align(LayoutUtils.insetsPadding(PaddingKt.padding(modifier, f2)), topAlignment)
                val topPolicy = BoxLayout.boxMeasurePolicy(topStart, false)
                val topKeyHash = composer.compoundKeyHash
                val topLocals = composer.currentCompositionLocalMap()
                val topMaterialized = ComposedModifier.materializeModifier(composer, topModifier)
                if (!validApplier) {
                    ComposeRuntime.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                ComposeRuntime.updateNode(composer, topPolicy, setMeasurePolicy)
                ComposeRuntime.updateNode(composer, topLocals, setCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != topKeyHash) {
                    KeyHashes.update(topKeyHash, composer, topKeyHash, setCompositeKeyHash)
                }
                ComposeRuntime.updateNode(composer, topMaterialized, setModifier)
                val centerVertically = Alignments.centerVertically
                val topRowPolicy = RowLayout.rowMeasurePolicy(Arrangements.start, centerVertically, composer, 48)
                val topRowKeyHash = composer.compoundKeyHash
                val topRowLocals = composer.currentCompositionLocalMap()
                val topRowMaterialized = ComposedModifier.materializeModifier(composer, modifier)
                if (!validApplier) {
                    ComposeRuntime.invalidApplier()
                    throw NullPointerException()
                }
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                ComposeRuntime.updateNode(composer, topRowPolicy, setMeasurePolicy)
                ComposeRuntime.updateNode(composer, topRowLocals, setCompositionLocals)
                if (composer.inserting || composer.rememberedValue() != topRowKeyHash) {
                    KeyHashes.update(topRowKeyHash, composer, topRowKeyHash, setCompositeKeyHash)
                }
                ComposeRuntime.updateNode(composer, topRowMaterialized, setModifier)
                composer.startReplaceGroup(-403387968)
                // The action button appears only when the options allow it, and its click is a
                // remembered EventAction built from onEvent.
                if (state.options.showActionButton()) {
                    // The action button is 28 tall with 16 padding at the end.
                    val actionModifier = SizeKt.height(PaddingKt.padding(modifier, 0.0f, 0.0f, f2, 0.0f, 11), 28f)
                    val actionShape = (composer.consume(ShapesLocal.localShapes) as Shapes).small
                    val defaultPadding = ButtonDefaults.contentPadding
                    val actionColors = ButtonDefaults.buttonColors(AppColors.actionButtonColor, 0L, 0L, composer, 14)
                    val f3 = 8f
                    val actionPadding = PaddingKt.PaddingValues(f3, f3, 0.0f, 10)
                    composer.startReplaceGroup(-403367510)
                    val changed = composer.changed(onEvent)
                    var cached = composer.rememberedValue()
                    if (changed || cached === empty) {
                        cached = EventAction(26, onEvent)
                        composer.updateRememberedValue(cached)
                    }
                    val onAction = cached as Function0<*>
                    composer.end(false)
                    Buttons.Button(
                        onAction, actionModifier, false, actionShape, actionColors, null, null, actionPadding, null,
                        PerformanceComposables.actionButtonContent, composer, 817889328, 356
                    )
                }
                composer.end(false)
                // A 40 spacer always follows the action slot in the top row, whether or not the
                // button is shown.
                LayoutUtils.spacer(composer, SizeKt.size(modifier, 40f))
                // Closes the top row and then the top bar box.
                composer.end(true)
                composer.end(true)
            }
            composer.end(false)
            composer.startReplaceGroup(1038606430)
            // The transform handed to Player is remembered and rebuilt only when onEvent changes
            // or the slot is empty.
            val changed = composer.changed(onEvent)
            var cached = composer.rememberedValue()
            if (changed || cached === empty) {
                cached = EventTransform(22, onEvent)
                composer.updateRememberedValue(cached)
            }
            val eventTransform = cached as Function1<*, *>
            composer.end(false)
            // Box children emitted later are drawn over earlier ones, so Player covers the panel
            // and compact controls, while the top controls, overlay and close button that follow
            // sit above Player.
            PlayerKt.Player(null, state, contentPadding, onEvent, eventTransform, composer, 64)
            composer.startReplaceGroup(1038610972)
            if (!topBarHidden) {
                // TopControls uses the same top-end alignment and 16 padding plus insets as the
                // top bar box.
                TopControlsKt.TopControls(
                    boxScope.align(LayoutUtils.insetsPadding(PaddingKt.padding(modifier, 16f)), topAlignment),
                    onEvent, composer, 0
                )
            }
            composer.end(false)
            composer.startReplaceGroup(1038620725)
            // The progress overlay is composed only while showProgress is set.
            if (state.showProgress) {
                ProgressOverlayKt.ProgressOverlay(null, null, null, composer, 0)
            }
            composer.end(false)
            // The close button's box has no align call, so it takes the outer box's top-start
            // position, with 16 padding plus insets.
            val closeBoxModifier = LayoutUtils.insetsPadding(PaddingKt.padding(modifier, 16f))
            val closeBoxPolicy = BoxLayout.boxMeasurePolicy(topStart, false)
            val closeKeyHash = composer.compoundKeyHash
            val closeLocals = composer.currentCompositionLocalMap()
            val closeMaterialized = ComposedModifier.materializeModifier(composer, closeBoxModifier)
            if (!validApplier) {
                ComposeRuntime.invalidApplier()
                throw NullPointerException()
            }
            composer.startReusableNode()
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            ComposeRuntime.updateNode(composer, closeBoxPolicy, setMeasurePolicy)
            ComposeRuntime.updateNode(composer, closeLocals, setCompositionLocals)
            if (composer.inserting || composer.rememberedValue() != closeKeyHash) {
                KeyHashes.update(closeKeyHash, composer, closeKeyHash, setCompositeKeyHash)
            }
            ComposeRuntime.updateNode(composer, closeMaterialized, setModifier)
            val closeModifier = SizeKt.size(modifier, 40f)
            val closeShape = RoundedShapes.circle
            val closeContainer = AppColors.controlColor
            val closeContent = AppColors.closeIconColor
            val closeIcon = PerformanceComposables.closeButtonContent
            // The close button calls onClose directly instead of sending an event through onEvent.
            FloatingActionButtons.FloatingActionButton(
                onClose, closeModifier, closeShape, closeContainer, closeContent, null, null, closeIcon,
                composer, 12582960, 96
            )
            // Closes the close-button box and then the outer box, so the dialogs below are emitted
            // outside it.
            composer.end(true)
            composer.end(true)
            composer.startReplaceGroup(1139248540)
            // A pending notice shows the fixed NoticeMessage instance rather than the pending
            // value itself, and dismissal goes through its own remembered EventAction.
            if (state.pendingNotice != null) {
                val notice = NoticeMessage.INSTANCE
                composer.startReplaceGroup(1038645518)
                val noticeChanged = composer.changed(onEvent)
                var noticeCached = composer.rememberedValue()
                if (noticeChanged || noticeCached === empty) {
                    noticeCached = EventAction(27, onEvent)
                    composer.updateRememberedValue(noticeCached)
                }
                val onDismiss = noticeCached as Function0<*>
                composer.end(false)
                DialogsKt.MessageDialog(null, notice, onDismiss, null, null, composer, 0, 25)
            }
            composer.end(false)
            val dialog = state.dialog
            // A dialog in state gets separate remembered dismiss and confirm callbacks, each in
            // its own group, so they keep distinct remembered slots.
            if (dialog != null) {
                composer.startReplaceGroup(1038653267)
                val dismissChanged = composer.changed(onEvent)
                var dismissCached = composer.rememberedValue()
                if (dismissChanged || dismissCached === empty) {
                    dismissCached = EventAction(28, onEvent)
                    composer.updateRememberedValue(dismissCached)
                }
                val onDismiss = dismissCached as Function0<*>
                composer.end(false)
                composer.startReplaceGroup(1038657331)
                val confirmChanged = composer.changed(onEvent)
                var confirmCached = composer.rememberedValue()
                if (confirmChanged || confirmCached === empty) {
                    confirmCached = EventAction(29, onEvent)
                    composer.updateRememberedValue(confirmCached)
                }
                val onConfirm = confirmCached as Function0<*>
                composer.end(false)
                DialogsKt.MessageDialog(null, dialog, onDismiss, null, onConfirm, composer, 64, 9)
            }
        }
        return Unit
    }
}
