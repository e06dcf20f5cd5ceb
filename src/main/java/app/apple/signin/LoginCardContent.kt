/*
 * Builds the login card inside a column scope. In order it emits a title, then either the full
 * email form or a single call-to-action button, a separator, provider buttons, a scaffolded
 * section, option buttons and the legal links. All event wiring goes through the one onEvent
 * callback. Each handler passed down wraps that callback, is kept in the composer's remembered
 * slot, and is rebuilt only when onEvent changes. The screen mode, the orientation and the state's
 * showEmailForm flag together decide which form appears.
 */
package app.apple.signin

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.layout.a_2
import androidx.compose.foundation.layout.c_2
import app.ui.common.LoginUiState2
import app.ui.util.UiHelpers
import buttons.FilledButtons
import events.ClickEventHandler
import events.ValueEventHandler
import focus.FocusManager
import functions.TripleFunction
import groups.KeyHashes
import inspection.InspectorInfos
import layout.Arrangements
import layout.ColumnLayout
import layout.ColumnScope
import layout.ModifierLambda
import layout.PaddingValues
import loginform.LoginForms
import loginui.LoginSections
import material.ColorScheme
import material.ColorSchemeLocals
import material.Texts
import material.Typography
import material.TypographyLocals
import node.NodeCallbacks
import options.OptionButtons
import providers.ProviderButtons
import runtime.Applier
import runtime.Composer
import runtime.ComposerHelpers
import runtime.Composers
import screen.ExpandedLayout
import sections.SectionContent
import style.TextAlign
import app.text.TextStyle
import ui.Alignment
import ui.EmptyModifier
import ui.ModifierHelpers
import units.Units
import viewmodel.OnEventReference

/**
 * The casts of the event reference and of remembered values to function types cannot be checked at
 * run time because of type erasure, hence the suppression.
 */
@Suppress("UNCHECKED_CAST")
class LoginCardContent(
    @JvmField val screenUiState: LoginUiState,
    @JvmField val config: Configuration,
    @JvmField val screenMode: LoginUiState2,
    onEvent: OnEventReference,
    onEulaClick: LegalLinkAction,
    onPrivacyClick: LegalLinkAction,
    @JvmField val context: Context,
    @JvmField val focusManager: FocusManager,
) : TripleFunction<ColumnScope, Composer, Int, Unit> {

    /**
     * The event reference is stored as a one-argument function so any event object can be sent.
     * The cast checks only that it is a function of that arity.
     */
    @JvmField
    val onEvent: (Any?) -> Unit = onEvent as (Any?) -> Unit

    /**
     * Stored as a plain function here. At the legal links it is cast back to LegalLinkAction,
     * which holds because the constructor only accepts that type.
     */
    @JvmField
    val onEulaClick: () -> Unit = onEulaClick

    @JvmField
    val onPrivacyClick: () -> Unit = onPrivacyClick

    override fun invoke(scope: ColumnScope, composer: Composer, changed: Int) {
        // Nothing to recompose when the inputs are unchanged.
        if ((changed and 0x51) == 16 && composer.canSkip()) {
            composer.skipToGroupEnd()
        } else {
            val modifier = EmptyModifier
            val fullWidth = c_2.c(modifier, 1.0f)
            val spacing = 16f
            val columnModifier = a_2.l(fullWidth, 0.0f, 0.0f, 0.0f, spacing, 7)
            val horizontalAlignment = Alignment.centerHorizontally
            // Children are stacked from the top and centered horizontally.
            val measurePolicy = ColumnLayout.measurePolicy(Arrangements.top, horizontalAlignment, composer, 48)
            val keyHash = composer.compoundKeyHash
            val locals = composer.currentLocals()
            val materializedModifier = ModifierHelpers.materialize(composer, columnModifier)
            val nodeFactory = NodeCallbacks.nodeFactory
            // Emitting needs an applier of the expected type. Otherwise the helper reports the
            // error and the method throws before the column is started.
            if (composer.applier !is Applier) {
                ComposerHelpers.invalidApplier()
                throw NullPointerException()
            }
            // Emits the column node and applies its properties.
            composer.startReusableNode()
            // Creates the column node on first insertion and reuses it on recomposition, so the
            // setters below update the existing node.
            if (composer.inserting) {
                composer.createNode(nodeFactory)
            } else {
                composer.useNode()
            }
            ComposerHelpers.setNodeProperty(composer, measurePolicy, NodeCallbacks.setMeasurePolicy)
            ComposerHelpers.setNodeProperty(composer, locals, NodeCallbacks.setLocalMap)
            val setKeyHash = NodeCallbacks.setKeyHash
            // Skips rewriting the key hash when the node already exists and the remembered hash
            // matches.
            if (composer.inserting || composer.rememberedValue() != keyHash) {
                KeyHashes.updateKeyHash(keyHash, composer, keyHash, setKeyHash)
            }
            ComposerHelpers.setNodeProperty(composer, materializedModifier, NodeCallbacks.setModifier)

            val titleBase = ModifierHelpers.composed(modifier, InspectorInfos.none, ModifierLambda(3, 6))
            val sectionSpacing = 24f
            val titleModifier = a_2.k(a_2.l(titleBase, 0.0f, sectionSpacing, 0.0f, 0.0f, 13), spacing, 0.0f, 2)
            val state = screenUiState
            // The title comes from the state's header resource, so a state with a different header
            // id shows a different title.
            val title = LoginUiState2.stringResource(state.headerResId, composer)
            // In portrait the title may wrap onto 2 lines. In any other orientation it is held to
            // 1 line.
            val maxLines = if (config.orientation == Configuration.ORIENTATION_PORTRAIT) 2 else 1
            // Copies the theme's title style with the font size set to 22 sp, leaving the other
            // arguments at their defaults.
            val titleStyle = TextStyle.copyWith(
                (composer.consume(TypographyLocals.typography) as Typography).titleStyle,
                0L, Units.sp(22), null, null, 0L, 0, 0L, null, null, 16777213
            )
            val colorSchemeKey = ColorSchemeLocals.colorScheme
            Texts.text(
                title, titleModifier, (composer.consume(colorSchemeKey) as ColorScheme).contentColor, 0L, null,
                null, null, 0L, null, TextAlign(3), 0L, 0, false, 0, maxLines, null, titleStyle, composer,
                0, 0, 48632
            )

            // On expanded landscape screens the form may be collapsed to a single button.
            val showEmailForm = if (screenMode is ExpandedLayout && Units.isLandscape(config)) {
                // Only on expanded landscape screens does the state's flag decide. Every other
                // mode or orientation shows the form, so the single-button branch can appear only
                // there.
                state.showEmailForm
            } else {
                true
            }
            // The composer's empty marker means a slot has never held a value. Each handler block
            // compares against it by identity, so the handler is built on first composition.
            val empty = Composers.empty
            val onEvent = this.onEvent
            val ctaTextResId = state.ctaButtonTextResId
            // Each branch opens its own keyed group, so the values remembered inside one branch
            // are kept apart from the other's when the layout switches.
            if (showEmailForm) {
                composer.startGroup(902057879)
                val formModifier = a_2.l(modifier, 0.0f, sectionSpacing, 0.0f, 0.0f, 13)
                val loginKind = state.formState.loginKind
                val ctaText = LoginUiState2.stringResource(ctaTextResId, composer)
                val switcherText = LoginUiState2.stringResource(state.typeSwitcherTextResId, composer)

                composer.startGroup(1968782852)
                // The handler is rebuilt when the composer reports onEvent changed, or when the
                // slot is still empty. Otherwise the remembered instance is reused, and the form
                // receives the same object across recompositions.
                val emailHandlerChanged = composer.changed(onEvent)
                var emailHandler = composer.rememberedValue()
                if (emailHandlerChanged || emailHandler === empty) {
                    emailHandler = ValueEventHandler(4, onEvent as OnEventReference)
                    composer.updateRememberedValue(emailHandler)
                }
                val onEmailChanged = emailHandler as (String) -> Unit
                // Each startGroup must be closed by end before the next group opens, or the
                // composer's groups fall out of step with the remembered values.
                composer.end(false)

                composer.startGroup(1968788167)
                val passwordHandlerChanged = composer.changed(onEvent)
                var passwordHandler = composer.rememberedValue()
                if (passwordHandlerChanged || passwordHandler === empty) {
                    passwordHandler = ValueEventHandler(9, onEvent as OnEventReference)
                    composer.updateRememberedValue(passwordHandler)
                }
                val onPasswordChanged = passwordHandler as (String) -> Unit
                composer.end(false)

                val eventReference = onEvent as OnEventReference
                // Both actions are built anew on every composition rather than remembered. The
                // forgot-password action uses value 0, the only value EventDispatchAction handles
                // without throwing.
                val forgotPasswordAction = EventDispatchAction(eventReference, context, 0)
                // This CTA action ignores clicks while the state is loading and clears focus
                // before it submits.
                val ctaAction = FocusClearAction(state, focusManager, eventReference, context)

                composer.startGroup(1968810067)
                val switcherHandlerChanged = composer.changed(onEvent)
                var switcherHandler = composer.rememberedValue()
                if (switcherHandlerChanged || switcherHandler === empty) {
                    switcherHandler = ClickEventHandler(6, eventReference)
                    composer.updateRememberedValue(switcherHandler)
                }
                val onTypeSwitcherButtonClick = switcherHandler as () -> Unit
                composer.end(false)

                // The form receives the strings resolved above together with the remembered
                // handlers and the two fresh actions.
                LoginForms.LoginForm(
                    formModifier, loginKind, state.email, state.password, state.emailValid, state.passwordVisible,
                    state.secondaryText, ctaText, onEmailChanged, onPasswordChanged, forgotPasswordAction,
                    ctaAction, switcherText, onTypeSwitcherButtonClick, composer, 6, 0, 0
                )
                composer.end(false)
            } else {
                composer.startGroup(903777790)
                val buttonModifier = a_2.k(
                    a_2.l(c_2.c(modifier, 1.0f), 0.0f, sectionSpacing, 0.0f, 0.0f, 13), spacing, 0.0f, 2
                )
                val ctaText = LoginUiState2.stringResource(ctaTextResId, composer)
                // Both button colors are read from the current color scheme, as its primary and
                // onPrimary colors, so the button follows the theme.
                val containerColor = (composer.consume(colorSchemeKey) as ColorScheme).primary
                val contentColor = (composer.consume(colorSchemeKey) as ColorScheme).onPrimary
                val buttonPadding = 10f
                // The padding values are given as 10, 16, 10, 16, reusing the common spacing of
                // 16.
                val contentPadding = PaddingValues(buttonPadding, spacing, buttonPadding, spacing)

                composer.startGroup(1968838703)
                val clickHandlerChanged = composer.changed(onEvent)
                var clickHandler = composer.rememberedValue()
                if (clickHandlerChanged || clickHandler === empty) {
                    clickHandler = ClickEventHandler(7, onEvent as OnEventReference)
                    composer.updateRememberedValue(clickHandler)
                }
                val onClick = clickHandler as () -> Unit
                composer.end(false)

                FilledButtons.filledButton(
                    buttonModifier, ctaText, containerColor, 0L, contentColor, null, null, contentPadding, false,
                    false, onClick, composer, 12582918, 0, 872
                )
                composer.end(false)
            }

            // The value passed to the separator's modifier depends on the branch. It is 0 when the
            // email form was shown and 16 when the single button was shown.
            LoginSections.separator(
                a_2.l(
                    a_2.k(a_2.l(modifier, 0.0f, if (showEmailForm) 0f else spacing, 0.0f, 0.0f, 13), spacing, 0.0f, 2),
                    0.0f, 0.0f, 0.0f, spacing, 7
                ),
                composer,
                0
            )

            val providerModifier = a_2.k(c_2.c(modifier, 1.0f), spacing, 0.0f, 2)
            // The provider section needs three handlers around the same onEvent: one click handler
            // and two value handlers. Each sits in its own keyed group and follows the same
            // remember-or-rebuild rule.
            composer.startGroup(1968861561)
            val providerClickChanged = composer.changed(onEvent)
            var providerClickHandler = composer.rememberedValue()
            if (providerClickChanged || providerClickHandler === empty) {
                providerClickHandler = ClickEventHandler(3, onEvent as OnEventReference)
                composer.updateRememberedValue(providerClickHandler)
            }
            val onProviderClick = providerClickHandler as () -> Unit
            composer.end(false)

            composer.startGroup(1968866593)
            val firstResultChanged = composer.changed(onEvent)
            var firstResultHandler = composer.rememberedValue()
            if (firstResultChanged || firstResultHandler === empty) {
                firstResultHandler = ValueEventHandler(5, onEvent as OnEventReference)
                composer.updateRememberedValue(firstResultHandler)
            }
            val onFirstProviderResult = firstResultHandler as (Any?) -> Unit
            composer.end(false)

            composer.startGroup(1968871357)
            val secondResultChanged = composer.changed(onEvent)
            var secondResultHandler = composer.rememberedValue()
            if (secondResultChanged || secondResultHandler === empty) {
                secondResultHandler = ValueEventHandler(6, onEvent as OnEventReference)
                composer.updateRememberedValue(secondResultHandler)
            }
            val onSecondProviderResult = secondResultHandler as (Any?) -> Unit
            composer.end(false)

            // The provider buttons receive the click handler and both value handlers in that
            // order.
            ProviderButtons.providerButtons(
                providerModifier, onProviderClick, onFirstProviderResult, onSecondProviderResult, null, composer, 6
            )

            val eventReference = onEvent as OnEventReference
            // SectionContent is built fresh on each composition with switch value 1, the current
            // state and the event reference. Unlike the handlers, it is not remembered.
            UiHelpers.ScreenScaffold(
                a_2.k(a_2.l(c_2.c(modifier, 1.0f), 0.0f, spacing, 0.0f, 0.0f, 13), spacing, 0.0f, 2),
                null,
                SectionContent(1, state, eventReference),
                composer,
                6
            )

            val optionsModifier = a_2.k(a_2.l(c_2.c(modifier, 1.0f), 0.0f, spacing, 0.0f, 0.0f, 13), spacing, 0.0f, 2)
            // The four option handlers use the same remember-or-rebuild pattern: a click handler,
            // two value handlers, then a second click handler. The option buttons take them in
            // that order.
            composer.startGroup(1968900123)
            val firstOptionChanged = composer.changed(onEvent)
            var firstOptionHandler = composer.rememberedValue()
            if (firstOptionChanged || firstOptionHandler === empty) {
                firstOptionHandler = ClickEventHandler(4, eventReference)
                composer.updateRememberedValue(firstOptionHandler)
            }
            val onFirstOptionClick = firstOptionHandler as () -> Unit
            composer.end(false)

            composer.startGroup(1968904931)
            val firstValueChanged = composer.changed(onEvent)
            var firstValueHandler = composer.rememberedValue()
            if (firstValueChanged || firstValueHandler === empty) {
                firstValueHandler = ValueEventHandler(7, eventReference)
                composer.updateRememberedValue(firstValueHandler)
            }
            val onFirstOptionChanged = firstValueHandler as (Any?) -> Unit
            composer.end(false)

            composer.startGroup(1968909887)
            val secondValueChanged = composer.changed(onEvent)
            var secondValueHandler = composer.rememberedValue()
            if (secondValueChanged || secondValueHandler === empty) {
                secondValueHandler = ValueEventHandler(8, eventReference)
                composer.updateRememberedValue(secondValueHandler)
            }
            val onSecondOptionChanged = secondValueHandler as (Any?) -> Unit
            composer.end(false)

            composer.startGroup(1968914847)
            val secondOptionChanged = composer.changed(onEvent)
            var secondOptionHandler = composer.rememberedValue()
            if (secondOptionChanged || secondOptionHandler === empty) {
                secondOptionHandler = ClickEventHandler(5, eventReference)
                composer.updateRememberedValue(secondOptionHandler)
            }
            val onSecondOptionClick = secondOptionHandler as () -> Unit
            composer.end(false)

            OptionButtons.optionButtons(
                optionsModifier, onFirstOptionClick, onFirstOptionChanged, onSecondOptionChanged,
                onSecondOptionClick, composer, 6
            )
            // The legal link callbacks are cast back to LegalLinkAction. This always succeeds
            // because the constructor accepts only that type.
            LoginSections.legalLinks(
                a_2.i(modifier, spacing),
                onEulaClick as LegalLinkAction,
                onPrivacyClick as LegalLinkAction,
                composer,
                6
            )
            // Closes the column node opened at the start. Every element emitted since then becomes
            // a child of the column, so this must remain the last call.
            composer.end(true)
        }
    }
}
