// ScreenEffectFunction1's else branch, out of the build until what it calls compiles: the resume
// coroutine needs SequenceCoroutine and the initial actions it dispatches (AudioCopyrightCompanion,
// Level2, PrepareAction, StartAction), which no source holds.

import androidx.lifecycle.compose.LifecycleResumePauseEffectScope
import app.billing.flow.ReleaseCallbacks
import app.widgets.IndexedCallback as SequenceCoroutineSubscription
import app.home2.SequenceCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

        else -> {
          val scope = first as CoroutineScope
          // The cast only checks the scope type. The launched job is not kept, and the returned
          // subscription is built from the constant 1 alone.
          p1 as LifecycleResumePauseEffectScope
          val block = SequenceCoroutine(third as ReleaseCallbacks, null)
          scope.launch(second as CoroutineDispatcher, block = block)
          return SequenceCoroutineSubscription(1)
        }
