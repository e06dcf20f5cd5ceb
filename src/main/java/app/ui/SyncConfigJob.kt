/*
 * Turns widget request parameters into a RecommendationRequest and fetches a list through the
 * repository, written as a coroutine state machine. invoke makes a fresh copy holding the
 * parameters in result and then drives invokeSuspend. label records whether the fetch has started,
 * so a resume after suspension returns the fetched value instead of building a new request.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.ui

import app.data.RemoteListLoader
import app.model.request.RecommendationRequest
import app.model.request.WidgetsRequestParams
import app.domain.RemoteListDataSource as ListRepository
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * mode becomes the request's pieceId. service must be a RemoteListLoader at run time, or the cast
 * in invokeSuspend throws.
 */
internal class SyncConfigJob(
    val mode: Int,
    val service: ListRepository,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<WidgetsRequestParams, Continuation<Any?>, Any?> {

    var result: Any? = null
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val job = SyncConfigJob(mode, service, completion as Continuation<Any?>?)
        job.result = value
        return job as Continuation<Unit>
    }

    override fun invokeSuspend(data: Result<Any?>): Any? {
        val marker = COROUTINE_SUSPENDED

        // Label 0 is the first entry and label 1 is resumption after the fetch; any other label
        // throws.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            data.getOrThrow()
        } else {
            data.getOrThrow()
            val params = this.result as WidgetsRequestParams
            val request = RecommendationRequest(
                pieceId = mode,
                withOpuses = true,
                instrument = params.instrument,
                level = params.level,
                genre = params.genre,
                countryCode = params.countryCode,
                token = params.token
            )
            // label is set before the fetch starts, so a resume after suspension takes the label-1
            // path.
            label = 1
            val result = suspend { (service as RemoteListLoader).fetchList(request) }.startCoroutineUninterceptedOrReturn(this)
            // The suspension marker is passed up so that the caller suspends too; any other value
            // means the fetch has already finished.
            if (result === marker) {
                return marker
            }
            return result
        }
        // On resumption, a failed fetch is rethrown and a successful one returns its value.
        return data.getOrThrow()
    }

    /**
     * Starts with Result.success(Unit); the real argument reaches invokeSuspend through result.
     */
    override fun invoke(p1: WidgetsRequestParams, p2: Continuation<Any?>): Any? {
        val params = p1 as WidgetsRequestParams
        return (create(params, p2) as SyncConfigJob).invokeSuspend(Result.success(Unit))
    }
}
