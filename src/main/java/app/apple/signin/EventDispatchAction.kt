package app.apple.signin

import actions.FirstProviderAction
import actions.SecondProviderAction
import android.content.Context
import app.account2.OnActionEvent
import app.events.OnFirstProviderClick
import app.events.OnSecondProviderClick
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * A contentSwitch of 0 sends the forgot-password event and 1 the first provider's events. Any
 * other value sends the second provider's events.
 */
class EventDispatchAction(
    onEvent: FunctionReferenceImpl,
    @JvmField val context: Context,
    @JvmField val contentSwitch: Int,
) : () -> Unit {

    @Suppress("UNCHECKED_CAST")
    @JvmField
    val onEvent: (Any?) -> Unit = onEvent as (Any?) -> Unit

    override fun invoke() {
        when (contentSwitch) {
            0 -> {
                onEvent(OnForgotPasswordClick(context))
            }
            1 -> {
                // Provider clicks send two events in this order: the click carrying the context,
                // then the matching action event.
                onEvent(OnFirstProviderClick(context))
                onEvent(OnActionEvent(FirstProviderAction))
            }
            else -> {
                onEvent(OnSecondProviderClick(context))
                onEvent(OnActionEvent(SecondProviderAction))
            }
        }
    }
}
