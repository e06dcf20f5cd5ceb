package app.repository

import app.model.request.MyMusicRequest
import app.model.request.RecentlyPlayedRequest
import app.result.CollectionCards

/** The user's own pages: my music and the recently played opuses. */
interface SessionRepository {
    suspend fun loadStats(request: MyMusicRequest): CollectionCards
    suspend fun loadPlaylists(request: RecentlyPlayedRequest): CollectionCards
}
