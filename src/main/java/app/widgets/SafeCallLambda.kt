/*
 * Runs executor.requestWidgets(requestData) as a two-argument suspend lambda and wraps its
 * outcome. A returned WidgetsResult becomes WidgetsResultSuccess, and any exception thrown during
 * the call becomes a WidgetsResultFailure. invoke builds a fresh instance through create and
 * starts it with a Unit success result. label records whether the body is starting (0) or resuming
 * after requestWidgets suspended (1). On suspension the marker goes back to the caller, and the
 * later resume re-enters invokeSuspend with the call's outcome.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.widgets

import app.model.request.WidgetsRequestParams
import app.widgets2.WidgetsResult
import app.widgetparse.CancelledError
import app.widgetparse.ParseError as ErrorResult
import app.widgetparse.NoNetworkError
import app.widgetparse.OtherError
import app.widgetparse.ErrorResult as WidgetsResultFailure
import app.widgetparse.ParseSuccess as WidgetsResultSuccess
import app.widgets.SearchViewModel as ComposeOwnerView
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.CoroutineSingletons
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import app.util.findNetworkCause
import kotlinx.coroutines.CancellationException

internal class SafeCallLambda(
    val executor: ComposeOwnerView,
    val requestData: WidgetsRequestParams,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        SafeCallLambda(
            executor,
            requestData,
            completion as Continuation<Any?>,
        ) as Continuation<Unit>

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val startLabel = label
        // Only states 0 and 1 exist, so any other label means the lambda was resumed without being
        // started through invoke.
        if (startLabel != 0 && startLabel != 1) {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        // A failed first resume is not turned into an error result.
        if (startLabel == 0) {
            result.getOrThrow()
        }
        return try {
            when (startLabel) {
                0 -> {
                    // Set before the call so that a resume after suspension takes the else branch
                    // instead of starting the request again.
                    label = 1
                    // Passing this as the continuation makes requestWidgets resume this object. If
                    // it finishes without suspending, its value goes straight into the success
                    // wrapper.
                    executor::requestWidgets.startCoroutineUninterceptedOrReturn(requestData, this as Continuation<WidgetsResult>).also {
                        if (it === CoroutineSingletons.COROUTINE_SUSPENDED) return it
                    }
                }
                else -> {
                    // On resume, result holds the request's outcome, and getOrThrow rethrows a
                    // failure into the catch below.
                    result.getOrThrow()
                }
            }.let { WidgetsResultSuccess(it as WidgetsResult) }
        } catch (e: Throwable) {
            WidgetsResultFailure(
                when {
                    // Branch order matters. An ErrorResult for which findNetworkCause returns
                    // non-null is reported as NoNetworkError rather than as itself. Cancellation
                    // is converted to CancelledError instead of being rethrown.
                    findNetworkCause(e) != null -> NoNetworkError(
                        e
                    )
                    e is ErrorResult -> e
                    e is CancellationException -> CancelledError
                    else -> OtherError(
                        e
                    )
                },
            )
        }
    }

    /**
     * value must be Unit, or the cast throws ClassCastException.
     */
    override fun invoke(
        value: Any?,
        completion: Any?,
    ): Any? = (create(value as Unit, completion as Continuation<*>) as SafeCallLambda).invokeSuspend(Result.success(Unit))
}
