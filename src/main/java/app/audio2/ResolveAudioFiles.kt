/*
 * Picks each recording's compressedFile48 when present, or else its compressedFile. It then
 * converts the main recording, and the alternate one if it has a file, at the same time in the
 * caller's scope.
 */
package app.audio2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

import java.io.File

import staticdata.Accompaniment

class ResolveAudioFiles(private val accompaniment: Accompaniment?, private val repository: AudioConverter) {
    suspend fun resolve(scope: CoroutineScope): Pair<File, File?> {
        val recording = accompaniment?.mainRecording
        // A missing accompaniment or main recording, or one with neither file, throws
        // missingAsset. The alternate may be missing and then yields null.
        val mainAudioFile = recording?.compressedFile48?.let { AudioAsset(it, true) }
            ?: recording?.compressedFile?.let { AudioAsset(it, false) }
            ?: throw AccompanimentKindCompanion.missingAsset

        val recording2 = accompaniment?.altRecording
        val secondAudioFile = recording2?.compressedFile48?.let { AudioAsset(it, true) }
            ?: recording2?.compressedFile?.let { AudioAsset(it, false) }

        val mainAudioDeferred = scope.async { repository.convertAudio(mainAudioFile) }
        val secondAudioDeferred = secondAudioFile?.let { scope.async { repository.convertAudio(it) } }
        // Both conversions start before either is awaited, so they overlap.
        return mainAudioDeferred.await() to secondAudioDeferred?.await()
    }
}
