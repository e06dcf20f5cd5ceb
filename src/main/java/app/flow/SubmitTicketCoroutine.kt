/*
 * Turns widget request parameters into a search request and fetches result cards from the
 * repository, picking the endpoint by whether the parameters name a search index.
 */
package app.flow

import app.model.request.SearchRequest
import app.model.request.WidgetsRequestParams
import app.data.SearchRepository
import app.widgets2.WidgetsResult
import search.SearchIndex

class SubmitTicketCoroutine(
    private val service: SearchRepository,
) {

    suspend fun submit(payload: WidgetsRequestParams): WidgetsResult {
        // Absent fields get defaults: PIECES index, empty query, offset and limit 0, and suggest
        // is always true; the PIECES default does not affect the endpoint choice below, which
        // tests the raw parameter.
        val request = SearchRequest(
            searchIndex = payload.searchIndex ?: SearchIndex.PIECES,
            query = payload.query ?: "",
            userInstrument = payload.instrument,
            userLevel = payload.level,
            genrePreference = payload.genre,
            countryCode = payload.countryCode,
            token = payload.token,
            offset = payload.offset ?: 0,
            limit = payload.limit ?: 0,
            suggest = true,
            filters = payload.filters,
        )
        // Without an explicit index the general endpoint is used.
        return if (payload.searchIndex == null) {
            (service as SearchRepository).fetchCards(request)
        } else {
            (service as SearchRepository).fetchCardsForIndex(request)
        }
    }
}
