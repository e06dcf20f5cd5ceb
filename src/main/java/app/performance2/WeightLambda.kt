/*
 * Holds an OnboardingTitle's modifier, weight and event handler so the title can be composed again
 * with the same arguments.
 */
package app.performance2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import onboarding.OnboardingTitle
import onboarding.OnboardingUiEvent

class WeightLambda(
    val modifier: Modifier?,
    val weight: Float,
    val onEvent: (OnboardingUiEvent) -> Unit,
    val changedFlags: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        flags: Int,
    ) {
        // Passes the saved flags with the lowest bit set; the flags argument is unused.
        OnboardingTitle(
            modifier,
            weight,
            onEvent,
            composer,
            updateChangedFlags(changedFlags or 1),
        )
    }
}
