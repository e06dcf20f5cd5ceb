/*
 * Requires an accompaniment with both a MusicXML file and an asco file, and throws missingAsset if
 * any of them is absent. It then fetches both through the repository's cache at the same time and
 * returns them as a pair, MusicXML first.
 */
package app.audio2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

import java.io.File

import staticdata.Accompaniment

class ResolveAudioUrls(private val accompaniment: Accompaniment?, private val repository: AudioConverter) {
    suspend fun resolve(scope: CoroutineScope): Pair<File, File> {
        val _accompaniment = accompaniment ?: throw AccompanimentKindCompanion.missingAsset

        val musicXml = _accompaniment.musicXmlFile ?: throw AccompanimentKindCompanion.missingAsset
        val asco = _accompaniment.ascoFile ?: throw AccompanimentKindCompanion.missingAsset

        val musicXmlDeferred: Deferred<File> = scope.async { repository.fetchCached(musicXml) }
        val ascoDeferred = scope.async { repository.fetchCached(asco) }

        // Both fetches are already running, so waiting on the first does not delay the second.
        return musicXmlDeferred.await() to ascoDeferred.await()
    }
}
