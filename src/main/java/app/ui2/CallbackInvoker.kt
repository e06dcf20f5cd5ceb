/*
 * Turns an index fixed at construction into a no-argument action that passes one preset value to
 * the stored callback. Indexes 2 to 7 send login screen events, 20 to 22 send an OnHandChange, and
 * 25 sends true.
 */
package app.ui2

// The login screen's events (LoginViewModel.Event), under the names this class gives them.
import app.apple.signin.LoginViewModel.Event.GoogleSignInClicked as UiEvent
import app.apple.signin.LoginViewModel.Event.AppleSignInCancelled as UiEvent2
import app.apple.signin.LoginViewModel.Event.ShowEmailForm as UiEvent3
import app.apple.signin.LoginViewModel.Event.SwitchAuthKind as UiEvent4
import app.apple.signin.LoginViewModel.Event.SocialSignInClicked as UiEvent5
import app.apple.signin.LoginViewModel.Event.SocialSignInCancelled as UiEvent6
import app.performance.OnHandChange
import app.notation.HandSelection

internal class CallbackInvoker(
    private val index: Int,
    private val callback: (Any) -> Unit
) : () -> Unit {
    override fun invoke() {
        // The branch is picked again on every invoke, so one instance always sends the same kind
        // of value; index 21, for example, sends a new OnHandChange(HandSelection.Both) on each
        // call.
        when (index) {
            // Indexes 0 and 1 pass equal strings, so the callback cannot tell them apart by
            // argument.
            0 -> this.callback("")
            1 -> this.callback("")
            2 -> this.callback(UiEvent2)
            3 -> this.callback(UiEvent)
            4 -> this.callback(UiEvent5)
            5 -> this.callback(UiEvent6)
            6 -> this.callback(UiEvent4)
            7 -> this.callback(UiEvent3)
            20 -> this.callback(OnHandChange(HandSelection.Left))
            21 -> this.callback(OnHandChange(HandSelection.Both))
            22 -> this.callback(OnHandChange(HandSelection.Right))
            25 -> this.callback(true)
            // The other indexes from 8 stand in CallbackInvokerPending.kt, out of the build (README says why).
            else -> throw IllegalArgumentException("CallbackInvoker index $index is not built")
        }
    }
}
