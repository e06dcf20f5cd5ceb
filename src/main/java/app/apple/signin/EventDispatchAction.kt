package app.apple.signin

import android.content.Context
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
            // Kinds 1 and 2, the provider buttons' requests, stand in EventDispatchActionPending.kt, out
            // of the build (README says why).
            else -> throw IllegalArgumentException("EventDispatchAction kind $contentSwitch is not built")
        }
    }
}
