package app.ui

import app.data.RemoteListLoader
import app.model.request.RecommendationRequest
import app.model.request.WidgetsRequestParams
import app.repository.ListRepository
import app.search.ResultUtils
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

/**
 * Two-argument suspend lambda that turns WidgetsRequestParams into a RecommendationRequest for the
 * given mode and fetches it. label holds the resume point.
 */
class SyncConfigJob(
    val mode: Int,
    val service: ListRepository,
    completion: Continuation<Any?>?
) : SuspendLambda(2, completion), Function2<WidgetsRequestParams, Continuation<Any?>, Any?> {

    var result: Any? = null
    var label: Int = 0

    /**
     * Copies mode and service into a fresh instance and stores the argument in result, which is
     * read back on the first step.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val job = SyncConfigJob(mode, service, completion as Continuation<Any?>?)
        job.result = value
        return job as Continuation<Unit>
    }

    override fun invokeSuspend(data: Any?): Any? {
        val marker = COROUTINE_SUSPENDED

        // label 1 means fetchList suspended earlier and data is its outcome. A failure is
        // rethrown; otherwise data is returned as the result.
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultUtils.throwOnFailure(data)
        } else {
            ResultUtils.throwOnFailure(data)
            val params = this.result as WidgetsRequestParams
            val request = RecommendationRequest(
                mode = mode,
                isIncluded = true,
                instrument = params.instrument,
                level = params.level,
                genre = params.genre,
                countryCode = params.countryCode,
                token = params.token
            )
            // Set before the call, so a resume after suspension goes to the label-1 branch instead
            // of issuing the request again.
            label = 1
            val result = (service as RemoteListLoader).fetchList(request, this)
            // The marker means fetchList suspended. This frame returns it and is resumed later
            // with the real result.
            if (result === marker) {
                return marker
            }
            return result
        }
        return data
    }

    override fun invoke(p1: WidgetsRequestParams, p2: Continuation<Any?>): Any? {
        val params = p1 as WidgetsRequestParams
        // A new instance per call keeps label and result separate between concurrent invocations.
        return (create(params, p2) as SyncConfigJob).invokeSuspend(Unit)
    }
}
