/*
 * Turns widget request params into a MyMusicRequest and returns whatever
 * SessionRepository.loadStats yields, suspending until it completes.
 */
package app.screen

import app.model.request.MyMusicRequest
import app.model.request.WidgetsRequestParams
import app.repository.SessionRepository

class SuspendCallRunner(
    private val repository: SessionRepository
) {
    /**
     * Copies only instrument, level, genre, country code and token; the offset and limit on the
     * params are not forwarded.
     */
    suspend operator fun invoke(input: WidgetsRequestParams) =
        repository.loadStats(
            MyMusicRequest(
                instrument = input.instrument,
                level = input.level,
                genre = input.genre,
                countryCode = input.countryCode,
                token = input.token
            )
        )
}
