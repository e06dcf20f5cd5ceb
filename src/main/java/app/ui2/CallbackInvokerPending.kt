// The indexes of CallbackInvoker that wait on the events they send (README says which): the
// onboarding steps (8 to 14), the performance screen (15 to 19, 23, 24, 26 and 27) and the account (28 and the rest).
// Each goes back into CallbackInvoker once its event compiles.

import app.onboarding2.UiEvent2 as OnboardingUiEvent2
import app.onboarding2.UiEvent3 as OnboardingUiEvent3
import app.onboarding2.UiEvent4 as OnboardingUiEvent4
import app.onboarding2.UiEvent5 as OnboardingUiEvent5
import app.onboarding2.UiEvent as OnboardingUiEvent
import app.performance2.AccountUiState
import app.performance2.ScreenEventObject
import app.performance2.ScreenEventObject2
import app.performance2.ScreenEventObject3
import app.performance2.ScreenEventObject4
import app.performance2.ScreenEventObject5

        // Any index not listed, including negative ones, sends AccountUiState, the same as 28.
            8 -> this.callback(OnboardingUiEvent)
            9 -> this.callback(OnboardingUiEvent4)
            10 -> this.callback(OnboardingUiEvent5)
            11 -> this.callback(OnboardingUiEvent)
            12 -> this.callback(OnboardingUiEvent2)
            13 -> this.callback(OnboardingUiEvent)
            14 -> this.callback(OnboardingUiEvent3)
            15 -> this.callback(ScreenEventObject3)
            16 -> this.callback(ScreenEventObject4)
            17 -> this.callback(ScreenEventObject4)
            18 -> this.callback(ScreenEventObject3)
            19 -> this.callback(ScreenEventObject4)
            23 -> this.callback(ScreenEventObject4)
            24 -> this.callback(ScreenEventObject)
            26 -> this.callback(ScreenEventObject2)
            27 -> this.callback(ScreenEventObject5)
            28 -> this.callback(AccountUiState)
            else -> this.callback(AccountUiState)
