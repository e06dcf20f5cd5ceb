package app.ui.focus

import app.onboarding2.OnboardingViewModel
import app.onboarding2.dismissError

/** A retry button's action bound to its view model; the onboarding's (kinds 10 and 14) dismiss the error. */
class OwnerCallbackRef(val kind: Int, val owner: Any?) : () -> Unit {
    override fun invoke() {
        (owner as OnboardingViewModel).dismissError()
    }
}
