/*
 * Maps widget request params onto a RecentlyPlayedRequest and returns the result of
 * SessionRepository.loadPlaylists, suspending until that call completes.
 */
package app.screen

import app.model.request.RecentlyPlayedRequest
import app.model.request.WidgetsRequestParams
import app.repository.SessionRepository

class SuspendLoaderWithParams(
    private val service: SessionRepository
) {
    /**
     * A null offset or limit becomes 0: params with offset null and limit 20 produce offset 0 and
     * limit 20.
     */
    suspend operator fun invoke(input: WidgetsRequestParams) =
        service.loadPlaylists(
            RecentlyPlayedRequest(
                instrument  = input.instrument,
                level       = input.level,
                genre       = input.genre ,
                countryCode = input.countryCode,
                token       = input.token,
                offset      = input.offset  ?: 0,
                limit       = input.limit   ?: 0,
            )
        )
}
