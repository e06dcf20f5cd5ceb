@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.flow

import app.login.logging.WebViewLogger
import app.model.user.User
import app.onboarding2.OnboardingViewModel
import app.widgetparse.ErrorResult
import app.widgetparse.ParseErrorSub
import app.widgetparse.ParseEvent
import app.widgetparse.ParseSuccess
import app.widgets.SearchViewModel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.internal.AbortFlowException
import kotlin.jvm.internal.Ref

// One collector shared by several flows; [kind] selects the handler.
internal class ActionCollector(
    private val kind: Int,
    private val target: Any?,
) : FlowCollector<Any?> {

    /**
     * kind fixes the types of both target and value. A mismatched pair fails with
     * ClassCastException.
     */
    override suspend fun emit(value: Any?) {
        when (kind) {
            3 -> {
                val vm = target as SearchViewModel
                when (val result = value as ParseEvent) {
                    is ParseSuccess -> vm.mutableResult.value = result.data
                    is ErrorResult -> {
                        val cause = result.error.cause
                        // Logs the underlying cause when there is one, otherwise the error itself.
                        WebViewLogger.logError(null, cause ?: result.error)
                        // ParseErrorSub errors are logged but cleared from the state, so nothing
                        // is shown for them.
                        val error = if (result.error is ParseErrorSub) null else result.error
                        // Retries until no other writer changed the state in between, so their
                        // fields are not overwritten.
                        while (true) {
                            val current = vm.mutableResult.value
                            if (vm.mutableResult.compareAndSet(current, current.copy(error = error))) break
                        }
                    }
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            4 -> {
                val user = value as User
                val vm = target as OnboardingViewModel
                // Retries until no other writer changed the state in between, keeping their fields.
                while (true) {
                    val s = vm.uiState.value
                    if (vm.uiState.compareAndSet(s, s.copy(
                            isSynchronizing = false,
                            isUserLoggedIn = user.hasValidToken(),
                            userStatus = user.status ?: app.model.user.UserStatus.OTHER,
                        ))) break
                }
            }
            6 -> {
                // Keep the element and stop collecting.
                (target as Ref.ObjectRef<Any?>).element = value
                // Ends collection after the first value. The value stays readable through the ref.
                throw AbortFlowException(this)
            }
            // Kinds 0 to 2, 5 and the others stand in ActionCollectorPending.kt, out of the build
            // until what they call compiles (README says why).
            else -> throw IllegalArgumentException("ActionCollector kind $kind is not built")
        }
    }
}
