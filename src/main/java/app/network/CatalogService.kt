package app.network

import app.model.Widget
import app.model.request.MyMusicRequest
import app.model.request.RecentlyPlayedRequest

/** The user's own catalog rows: my music and the recently played opuses. */
interface CatalogService {
    suspend fun fetchMyMusic(request: MyMusicRequest): List<Widget>
    suspend fun fetchRecentlyPlayed(request: RecentlyPlayedRequest): List<Widget>
}
