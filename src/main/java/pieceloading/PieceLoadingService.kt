package pieceloading

import staticdata.Accompaniment
import java.io.File

/** The files of an accompaniment, downloaded: its audio for the player, its score for the page. */
interface PieceLoadingService {
    suspend fun loadAudioFiles(accompaniment: Accompaniment?): Pair<File, File?>
    suspend fun loadScoreFiles(accompaniment: Accompaniment?): Pair<File, File>
}

typealias VersionsFetcher = app.audio2.PerformanceStatsLoader
