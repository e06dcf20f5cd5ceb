/*
 * Builds, by hand, a two-argument suspend lambda that takes WidgetsRequestParams, adds a COMPOSER
 * filter for count, turns the params into a SearchRequest and asks the SearchRepository for that
 * index's cards, wrapping the widgets in CollectionCards. invoke makes a fresh instance through
 * create, which stores the params, and then runs invokeSuspend. label records whether the first
 * step has run, so a fetch that suspends resumes into the branch that only unwraps its result.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.results.ui

import kotlin.coroutines.Continuation as c_2
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.coroutines.intrinsics.CoroutineSingletons
import app.result.CollectionCards
import search.FilterItemKind as FilterType

import app.data.SearchRepository
import app.model.request.SearchRequest
import app.model.request.WidgetsRequestParams
import search.FilterItemModel
import search.SearchIndex

internal class ParamsFetchContinuation(
    val count: Int,
    val client: SearchRepository,
    completion: c_2<Any?>?,
) : SuspendLambda(2, completion), Function2<WidgetsRequestParams, c_2<Any?>?, Any?> {

    /**
     * Holds the WidgetsRequestParams that create stored; state 0 casts it back.
     */
    var params: Any? = null
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(value: Any?, completion: c_2<*>): c_2<Unit> {
        val next = ParamsFetchContinuation(count, client, completion as c_2<Any?>?)
        next.params = value
        return next
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val suspended = CoroutineSingletons.COROUTINE_SUSPENDED
        val state = label
        val output: Any?
        if (state != 0) {
            // Any label other than 0 or 1 means invokeSuspend was resumed without a matching
            // invoke.
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // State 1 is resumed with the fetch's outcome; getOrThrow rethrows a failed fetch
            // instead of returning it.
            output = result.getOrThrow()
        } else {
            result.getOrThrow()
            val source = params as WidgetsRequestParams
            val existing = source.filters
            // A null filter list counts as empty, so null filters become just the composer filter,
            // and [a] becomes [a, composer].
            val list = existing ?: emptyList()
            // Narrow the search to the given composer
            val updated = source.copy(
                filters = list + listOf(FilterItemModel(count, FilterType.COMPOSER, null)),
            )
            // Missing fields take defaults: the PIECES index, an empty query, offset 0 and limit
            // 0.
            val searchIndex = updated.searchIndex ?: SearchIndex.PIECES
            val query = updated.query ?: ""
            val offset = updated.offset ?: 0
            val limit = updated.limit ?: 0
            val request = SearchRequest(
                searchIndex,
                query,
                updated.instrument,
                updated.level,
                updated.genre,
                updated.countryCode,
                updated.token,
                offset,
                limit,
                false,
                updated.filters,
            )
            // Set before the fetch starts, so that a later resume enters the state 1 branch
            // instead of building the request again.
            label = 1
            // The index's page from the search repository, as the cards the handler merges.
            output = suspend { CollectionCards(null, client.fetchCardsForIndex(request).widgets) }.startCoroutineUninterceptedOrReturn(this)
            if (output === suspended) {
                return suspended
            }
        }
        return output
    }

    override fun invoke(p1: WidgetsRequestParams, p2: c_2<Any?>?): Any? {
        // p2 must be non-null. Each call gets its own instance, so separate calls never share
        // params or label.
        val next = create(p1, p2!!) as ParamsFetchContinuation
        return next.invokeSuspend(Result.success(Unit))
    }
}
