// SwitchFunction's kind 12, out of the build: activity-compose's BackHandler effect (the callback added to the
// dispatcher, removed when the effect leaves), a copy of library internals; the app calls BackHandler itself.

import androidx.activity.OnBackPressedDispatcher
import androidx.compose.runtime.DisposableEffectScope

        12 -> {
            p1 as DisposableEffectScope
            val backCallback = captured as BackCallback
            val dispatcher = owner as OnBackPressedDispatcher?
            dispatcher?.addCallback(backCallback)
            DisposableBackHandle(5, backCallback)
        }
