/*
 * Builds a piece request from the piece id and the user's instrument, level, country code and
 * token, then asks the performance service for versions and returns its opus and version groups.
 */
package app.audio2

import app.catalog.PerformanceVersions
import app.model.request.PieceRequest
import app.model.user.User
import app.performance.PerformancePiece

import services.PerformanceServiceBase

class PerformanceStatsLoader(val performanceService: PerformanceServiceBase) {
    suspend fun fetchVersions(piece: PerformancePiece, user: User): PerformanceVersions {
        // Both `!!` calls throw if the user has no instrument or no level set.
        val instrument = user.preferences.instrumentId!!
        val level = user.preferences.level!!.value
        val result = performanceService.fetchVersions(
            PieceRequest(
                piece.pieceId,
                instrument,
                level,
                user.countryCode,
                user.token,
            ),
        )
        return PerformanceVersions(result.opus, result.versionGroups)
    }
}
