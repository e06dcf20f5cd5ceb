/*
 * Packs the arguments of one of five composable calls into shared slots, so a single Function2
 * class can replay any of them later with a composer. Each typed constructor fixes switchingField
 * and stores its arguments in a slot order that invoke reads back. invoke then casts the slots to
 * their types and calls FilterSections, SelectableItemList, GoogleSignInButton, LoginContent or
 * StepperRow, passing W.e_2.Z(changed or 1) as the last argument.
 */
package app.ui2

import app.apple.signin.LegalLinkAction
import app.apple.signin.LoginUiState
import app.auth.GoogleAuthConfig
import app.events.EventRouter
import app.filters.FilterSections
import app.googlesignin.GoogleSignInButton
import app.login.LoginContent
import app.selection.SelectableItemList
import app.signin.AppleSignInConfiguration
import app.stepper.StepperRow

 class FilterContentLambda private constructor(
    val switchingField: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val changed: Int,
) : Function2<W.r_2, Int, Unit> {

    /**
     * Login case 3 puts onEvent in slot third and the two legal-link actions in fourth and fifth,
     * the order that branch 3 casts them back in.
     */
    constructor(
        state: LoginUiState,
        appleSignInConfiguration: AppleSignInConfiguration,
        onNavigateToTermsAndServices: LegalLinkAction,
        onNavigateToPrivacyPolicy: LegalLinkAction,
        onEvent: EventRouter,
        changed: Int,
    ) : this(3, state, appleSignInConfiguration, onEvent, onNavigateToTermsAndServices, onNavigateToPrivacyPolicy, changed)

    /**
     * Google case 2 stores its arguments reversed: onError in second, onGoogleSignInCompleted in
     * third, onGoogleSignInClick in fourth and config in fifth.
     */
    constructor(
        modifier: i0.r_2,
        onGoogleSignInClick: () -> Unit,
        onGoogleSignInCompleted: (Any?) -> Unit,
        onError: (Any?) -> Unit,
        config: GoogleAuthConfig,
        changed: Int,
    ) : this(2, modifier, onError, onGoogleSignInCompleted, onGoogleSignInClick, config, changed)

    /**
     * General form with the case number last; it serves case 0 and the stepper branch, which both
     * take two trailing () -> Unit callbacks.
     */
    constructor(
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: () -> Unit,
        fifth: () -> Unit,
        changed: Int,
        switchingField: Int,
    ) : this(switchingField, first, second, third, fourth, fifth, changed)

    /**
     * List case 1 puts onItemSelected in third and selectedItem in fourth, and branch 1 passes the
     * fourth slot on without a cast.
     */
    constructor(
        items: List<*>,
        modifier: i0.r_2,
        selectedItem: Any?,
        onItemSelected: (Any?) -> Unit,
        content: e0.a_2,
        changed: Int,
    ) : this(1, items, modifier, onItemSelected, selectedItem, content, changed)

    override operator fun invoke(composer: W.r_2, flags: Int) {
        // Any switchingField outside 0 to 3 falls to the else branch, so a wrong number reaches
        // the StepperRow casts and throws at the first slot whose type does not match.
        when (switchingField) {
            0 -> {
                val sections = first as List<*>
                val filters = second as List<*>
                val setFilter = third as (Any?) -> Any?
                val onClose = fourth as (() -> Unit)
                val onResetFilters = fifth as (() -> Unit)
                // changed is fixed at construction and only its lowest bit is forced on; for
                // example, a stored 6 reaches W.e_2.Z as 7.
                FilterSections(sections, filters, setFilter, onClose, onResetFilters, composer,
                    W.e_2.Z(changed or 1))

            }
            1 -> {
                val items = first as List<*>
                val onItemSelected = third as (Any?) -> Unit
                val content = fifth as e0.a_2
                val modifier = second as i0.r_2
                SelectableItemList(items, modifier, fourth, onItemSelected, content, composer, W.e_2.Z(changed or 1))

            }
            2 -> {
                val modifier = first as i0.r_2
                val onGoogleSignInClick = fourth as (() -> Unit)
                val onGoogleSignInCompleted = third as (Any?) -> Unit
                val onError = second as (Any?) -> Unit
                val config = fifth as GoogleAuthConfig
                GoogleSignInButton(modifier, onGoogleSignInClick, onGoogleSignInCompleted, onError, config, composer,
                    W.e_2.Z(changed or 1))

            }
            3 -> {
                val state = first as LoginUiState
                val appleSignInConfiguration = second as AppleSignInConfiguration
                val onNavigateToTermsAndServices = fourth as LegalLinkAction
                val onNavigateToPrivacyPolicy = fifth as LegalLinkAction
                val onEvent = third as EventRouter
                LoginContent(state, appleSignInConfiguration, onNavigateToTermsAndServices, onNavigateToPrivacyPolicy, onEvent, composer,
                    W.e_2.Z(changed or 1))

            }
            else -> {
                val modifier = first as i0.r_2
                val title = second as String
                val value = third as String
                val onMinusClick = fourth as (() -> Unit)
                val onPlusClick = fifth as (() -> Unit)
                StepperRow(modifier, title, value, onMinusClick, onPlusClick, composer, W.e_2.Z(changed or 1))

            }
        }
    }
}
