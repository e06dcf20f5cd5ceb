package app.results.ui

import app.data.SearchRepository
import app.model.request.SearchRequest
import app.model.request.WidgetsRequestParams
import app.remote.DataClient
import search.FilterItemModel
import app.search.FilterType
import search.SearchIndex

/**
 * Two-state machine: label 0 builds the request and starts the search, and label 1 returns the
 * resumed result. Any other label throws.
 */
class ParamsFetchContinuation(
    val count: Int,
    val client: SearchRepository,
    completion: Qb.c_2<Any?>?,
) : Sb.i_2(2, completion), Function2<WidgetsRequestParams, Qb.c_2<Any?>?, Any?> {

    var params: Any? = null
    var label: Int = 0

    @Suppress("UNCHECKED_CAST")
    override fun e(completion: Qb.c_2<*>?, value: Any?): Qb.c_2<*> {
        // Each invocation gets a fresh instance with label 0, sharing only count and client.
        val next = ParamsFetchContinuation(count, client, completion as Qb.c_2<Any?>?)
        next.params = value
        return next
    }

    override fun h(result: Any?): Any? {
        val suspended = Rb.a_2.COROUTINE_SUSPENDED
        val state = label
        val output: Any?
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            w8.f_2.N(result)
            output = result
        } else {
            w8.f_2.N(result)
            val source = params as WidgetsRequestParams
            val existing = source.filters
            // Null filters count as empty, and the composer filter goes last. Example: [a] becomes
            // [a, composer(count)].
            val list = existing ?: emptyList()
            // Narrow the search to the given composer
            val updated = source.copy(
                filters = list + listOf(FilterItemModel(count, FilterType.COMPOSER, null)),
            )
            val searchIndex = updated.searchIndex ?: SearchIndex.PIECES
            val query = updated.query ?: ""
            val offset = updated.offset ?: 0
            // A missing offset or limit becomes 0, and a missing query becomes an empty string.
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
            // Set before the call, so a resume after suspension takes the state-1 branch.
            label = 1
            // client must be a DataClient, or the cast throws.
            output = (client as DataClient).search(request, this)
            if (output === suspended) {
                return suspended
            }
        }
        return output
    }

    override fun invoke(p1: WidgetsRequestParams, p2: Qb.c_2<Any?>?): Any? {
        val next = e(p2, p1) as ParamsFetchContinuation
        return next.h(Unit)
    }
}
