package ui

import app.model.request.DiscoverRequest
import app.model.request.WidgetsRequestParams
import app.repository.WidgetsRepository

class WidgetsFetchCoroutine(private val widgetsRepository: WidgetsRepository) {

    suspend fun fetchWidgets(params: WidgetsRequestParams): Result<List<Widget>> {
        // instrument is sent as piece, and searchIndex, query, filters, offset and limit are not
        // sent.
        val discoverRequest = DiscoverRequest(
            piece = params.instrument,
            level = params.level,
            genre = params.genre,
            countryCode = params.countryCode,
            token = params.token
        )
        // The repository's Result is returned unchanged.
        return widgetsRepository.queryItems(discoverRequest)
    }
}
