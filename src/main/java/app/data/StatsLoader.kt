/*
 * Builds collection cards from two catalog calls, reshaping the my-music result before wrapping
 * it.
 */
package app.data

import app.model.WidgetType
import app.model.EntityType
import app.model.Stats
import app.model.StatsMode
import app.model.request.MyMusicRequest
import app.model.request.RecentlyPlayedRequest
import app.network.CatalogService
import app.repository.SessionRepository
import app.result.CollectionCards

internal class StatsLoader(
  private val service: CatalogService,
) : SessionRepository {
  /**
   * Widgets keep the order the service returned them in.
   */
  override suspend fun loadStats(request: MyMusicRequest) = CollectionCards(
    null,
    widgets = service.fetchMyMusic(request).map { widget ->
      if (widget.entityType == EntityType.STATS) {
        // Keeps only Stats entities in duration mode; null entities stay null through the safe
        // calls.
        widget.copy(entities = widget.entities?.filterIsInstance<Stats>()?.filter {
          it.mode == StatsMode.duration
        })
      } else {
        widget
      }
    }.toMutableList().apply {
      // A recently played card with exactly six entries gets the lastPlayed key and its title
      forEachIndexed { index, widget ->
        if (widget.widgetType == WidgetType.OPUS_MY_MUSIC_RECENTLY_PLAYED && widget.entities?.size == 6) {
          set(index, widget.copy(tag = "lastPlayed", buttonTitle = 2131951962))
        }
      }
    }
  )

  /**
   * Recently played widgets are wrapped with no reshaping.
   */
  override suspend fun loadPlaylists(request: RecentlyPlayedRequest) = CollectionCards(
    null,
    widgets = service.fetchRecentlyPlayed(request),
  )
}
