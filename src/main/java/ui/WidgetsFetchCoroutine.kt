package ui

import app.model.request.DiscoverRequest
import app.model.request.WidgetsRequestParams
import app.model.Widget
import app.repository.WidgetsRepository
import kotlin.coroutines.cancellation.CancellationException

class WidgetsFetchCoroutine(private val widgetsRepository: WidgetsRepository) {

    suspend fun fetchWidgets(params: WidgetsRequestParams): Result<List<Widget>> {
        // searchIndex, query, filters, offset and limit are not
        // sent.
        val discoverRequest = DiscoverRequest(
            instrument = params.instrument,
            level = params.level,
            genre = params.genre,
            countryCode = params.countryCode,
            token = params.token
        )
        // A failed request is returned as a failed Result.
        return runCatching { widgetsRepository.queryItems(discoverRequest).widgets }
            .onFailure { if (it is CancellationException) throw it }
    }
}
