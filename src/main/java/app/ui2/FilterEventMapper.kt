/*
 * Turns untyped callback values from sign-in, onboarding, account, focus and performance-settings
 * UI into typed events for a single handler. A FilterEventMapper is built with a kind code and an
 * onEvent sink. Each invoke casts its argument to the type that kind expects, wraps it in the
 * matching event object, and passes the result to onEvent exactly once. The kind never changes
 * after construction, so one instance serves one kind of callback. No state is kept between calls
 * beyond the two constructor values.
 */
package app.ui2

import app.apple.signin.OnAppleSignInError
import app.apple.signin.OnAppleSignInResult
import app.apple.signin.OnEmailTextChanged
import app.apple.signin.OnFacebookSignInCompleted
import app.apple.signin.OnFacebookSignInError
import app.apple.signin.OnGoogleSignInCompleted
import app.apple.signin.OnGoogleSignInError
import app.apple.signin.OnPasswordTextChanged
import app.account2.EditFirstName
import app.catalog.Version
import app.performance.MixerGainSetting
import app.performance.OnHandChange
import app.performance.TempoSetting
import app.performance.TranspositionInstrumentSetting
import app.performance2.OnAction
import app.performance2.OnHandSettingsEvent
import app.performance2.OnVersionChanged
import app.login.logging.WebViewLogger
import app.model.user.Credentials
import app.model.user.LogLevel
import app.model.user.UserStatus
import app.onboarding2.SelectUserGenre
import app.onboarding2.SelectUserInstrument
import app.onboarding2.SelectUserLevel
import app.onboarding2.SelectUserStatus
import app.account2.EditLastName
import app.account2.EditNickname
import auth.GoogleAuthResponse
import com.facebook.AccessToken
import com.google.android.gms.common.api.ApiException
import app.model.CountdownMode
import app.score.Clef
import androidx.compose.ui.focus.FocusState
import app.settings.ClefOption
import app.performance2.OnDisplaySettingsEvent
import app.performance.PerformanceDisplaySettingsEvent as ClefListener
import app.performance.ClefChangeUiEvent
import app.performance.OnCountdownModeChange
import app.performance.ClefChangeEvent
import app.performance.TranspositionEvent
import app.performance2.OnTranspositionSettingsEvent as TranspositionSettingsEvent

/**
 * Implements (Any?) -> Unit, so an instance can be passed directly wherever a one-argument
 * callback is expected. kind chooses the branch in invoke, and onEvent receives whatever that
 * branch builds.
 */
class FilterEventMapper(
    val kind: Int,
    val onEvent: (Any?) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        // The branches are not in numeric order, but every constant is distinct, so their order
        // has no effect. If p1 has the wrong type for the kind, the cast throws
        // ClassCastException. A null p1 fails every cast except the one for kind 6.
        when (this.kind) {
            0 ->
                run {
                    val item = p1 as FocusState
                    // Only the Boolean focus flag is forwarded, not the FocusState itself or any
                    // wrapper event.
                    onEvent(item.isFocused)
                }

            2 ->
                run {
                    val item = p1 as String
                    onEvent(OnAppleSignInResult(url = item))
                }

            3 ->
                run {
                    val item = p1 as Exception
                    onEvent(OnAppleSignInError(error = item))
                }

            4 ->
                run {
                    val item = p1 as String
                    onEvent(OnEmailTextChanged(email = item))
                }

            5 ->
                run {
                    val item = p1 as GoogleAuthResponse
                    onEvent(OnGoogleSignInCompleted(response = item))
                }

            6 ->
                run {
                    // This is the only nullable cast, so a null p1 is accepted and sent on as an
                    // error event whose exception is null.
                    val item = p1 as ApiException?
                    onEvent(OnGoogleSignInError(exception = item))
                }

            7 ->
                run {
                    val item = p1 as AccessToken
                    onEvent(OnFacebookSignInCompleted(token = item))
                }

            8 ->
                run {
                    val item = p1 as Exception
                    onEvent(OnFacebookSignInError(exception = item))
                }

            9 ->
                run {
                    val item = p1 as String
                    onEvent(OnPasswordTextChanged(password = item))
                }

            // Kinds 1 and 15 to 17 stand in FilterEventMapperPending.kt, out of the build (README says
            // why).
            10 ->
                run {
                    val id =
                        p1 as Int
                    // The Int passes straight into SelectUserInstrument with no range check.
                    onEvent(SelectUserInstrument(id))
                }

            11 ->
                run {
                    val level = p1 as LogLevel
                    onEvent(SelectUserLevel(level = level))
                }

            12 ->
                run {
                    val status = p1 as UserStatus
                    onEvent(SelectUserStatus(userStatus = status))
                }

            13 ->
                run {
                    val genre = p1 as Credentials
                    onEvent(SelectUserGenre(userGenre = genre))
                }

            27 ->
                run {
                    val item = p1 as String
                    onEvent(EditNickname(newNickname = item))
                }

            28 ->
                run {
                    val item = p1 as String
                    onEvent(EditFirstName(newFirstName = item))
                }

            18 ->
                run {
                    val item = p1 as OnHandChange
                    onEvent(OnHandSettingsEvent(item))
                }

            // Kinds 21 and 23 both take a Float and differ only in the setting wrapped inside
            // OnAction. The value is passed through unchanged.
            21 ->
                run {
                    val item = p1 as Float
                    onEvent(
                        OnAction(
                            action =
                                MixerGainSetting(
                                    item,
                                ),
                        ),
                    )
                }

            23 ->
                run {
                    val item = p1 as Float
                    onEvent(
                        OnAction(
                            action =
                                TempoSetting(
                                    item,
                                ),
                        ),
                    )
                }

            24 ->
                run {
                    val option = p1 as Int
                    // The log call runs before dispatch, so the raw selection is recorded even if
                    // onEvent throws.
                    WebViewLogger.logVerbose("Transposing instrument - onItemSelected: $option")
                    // The setting receives option minus 24. For example, a selected value of 24
                    // becomes 0, 20 becomes -4 and 31 becomes 7.
                    onEvent(
                        OnAction(
                            action =
                                TranspositionInstrumentSetting(option - 24),
                        ),
                    )
                }

            26 ->
                run {
                    val item = p1 as Version
                    // Only the pk of the accompaniment at selectedAccompanimentIndex is forwarded,
                    // so that index must point inside accompaniments when the callback fires.
                    onEvent(OnVersionChanged(item.accompaniments[item.selectedAccompanimentIndex].pk))
                }

            14 ->
                run {
                    val mode = p1 as CountdownMode
                    onEvent(OnCountdownModeChange(mode = mode))
                }

            19 ->
                run {
                    val option = p1 as Int
                    val clef =
                        when (ClefOption.entries[option]) {
                            // OFF maps to a null clef, and the event carries that null as is.
                            ClefOption.OFF -> null
                            ClefOption.G -> Clef.G2
                            ClefOption.G_P8 -> Clef.G2P8
                            ClefOption.G_M8 -> Clef.G2M8
                            ClefOption.C -> Clef.C3
                            ClefOption.C_P8 -> Clef.C4
                            ClefOption.F -> Clef.F4
                            ClefOption.F_P8 -> Clef.F4P8
                            ClefOption.F_M8 -> Clef.F4M8
                        }
                    // This branch and kind 25 share the same option-to-clef table and differ only
                    // in the event class. A change to one mapping should be made in both to keep
                    // them in step.
                    onEvent(ClefChangeUiEvent(clef))
                }

            20 ->
                run {
                    val listener = p1 as ClefListener
                    onEvent(OnDisplaySettingsEvent(listener))
                }

            22 ->
                run {
                    val item = p1 as TranspositionEvent
                    onEvent(TranspositionSettingsEvent(event = item))
                }

            25 ->
                run {
                    val option = p1 as Int
                    val clef =
                        when (ClefOption.entries[option]) {
                            ClefOption.OFF -> null
                            ClefOption.G -> Clef.G2
                            ClefOption.G_P8 -> Clef.G2P8
                            ClefOption.G_M8 -> Clef.G2M8
                            ClefOption.C -> Clef.C3
                            ClefOption.C_P8 -> Clef.C4
                            ClefOption.F -> Clef.F4
                            ClefOption.F_P8 -> Clef.F4P8
                            ClefOption.F_M8 -> Clef.F4M8
                        }
                    onEvent(ClefChangeEvent(clef))
                }
            else ->
                run {
                    // This is the catch-all: every kind without its own branch, such as 29 or a
                    // negative value, is treated as a last-name edit, so p1 must then be a String.
                    val value = p1 as String
                    onEvent(EditLastName(newLastName = value))
                }
        }
    }
}
