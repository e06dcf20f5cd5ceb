/*
 * Captures every argument of a LoginForm call together with its flags, so that invoke can compose
 * the same form again with identical inputs.
 */
package app.apple.signin

import loginform.LoginForms
import model.LoginKind
import runtime.Composer
import runtime.ComposerHelpers
import ui.Modifier

/**
 * All fields are fixed at construction, so each invoke redraws the form with the values captured
 * then.
 */
class LoginFormContent(
    @JvmField val modifier: Modifier,
    @JvmField val loginKind: LoginKind,
    @JvmField val email: String,
    @JvmField val password: String,
    @JvmField val emailValid: Boolean,
    @JvmField val passwordVisible: Boolean,
    @JvmField val secondaryText: String?,
    @JvmField val ctaButtonText: String,
    @JvmField val onEmailChanged: (String) -> Unit,
    @JvmField val onPasswordChanged: (String) -> Unit,
    @JvmField val onForgotPasswordClick: () -> Unit,
    @JvmField val onCtaButtonClick: () -> Unit,
    @JvmField val typeSwitcherText: String,
    @JvmField val onTypeSwitcherButtonClick: () -> Unit,
    @JvmField val changed: Int,
    @JvmField val changed1: Int,
    @JvmField val defaults: Int,
) : (Composer, Int) -> Unit {

    /**
     * The incoming changedFlags argument is not used. Instead the stored changed value has its
     * lowest bit set before the helper processes it, changed1 goes through the helper unchanged,
     * and defaults is passed as stored.
     */
    override fun invoke(composer: Composer, changedFlags: Int) {
        LoginForms.LoginForm(
            modifier,
            loginKind,
            email,
            password,
            emailValid,
            passwordVisible,
            secondaryText,
            ctaButtonText,
            onEmailChanged,
            onPasswordChanged,
            onForgotPasswordClick,
            onCtaButtonClick,
            typeSwitcherText,
            onTypeSwitcherButtonClick,
            composer,
            ComposerHelpers.updateChangedFlags(changed or 1),
            ComposerHelpers.updateChangedFlags(changed1),
            defaults
        )
    }
}
