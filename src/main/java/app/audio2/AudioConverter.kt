/*
 * Supplies a piece's audio as local files in cacheDir: each file is downloaded by URL and, unless
 * the asset is flagged is48, resampled to 48000 Hz by an FFmpeg command. Both load methods pass
 * the accompaniment to a resolver object together with this converter. Downloads are stored under
 * the last segment of the URL path and checked against the SHA-1 in that name. Converted output is
 * written to a partial file and then renamed.
 */
package app.audio2

import app.network.FileDownloader
import app.login.logging.WebViewLogger
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import pieceloading.PieceLoadingService
import staticdata.Accompaniment
import kotlinx.coroutines.withContext
import kotlinx.coroutines.yield
import java.io.File
import java.io.IOException
import app.performance2.LoadFailedException
import app.performance2.RetryableLoadError
import kotlinx.coroutines.CancellationException
import java.net.URI
import java.security.MessageDigest

class AudioConverter(
    private val cacheDir: File,
    private val fileDownloader: FileDownloader,
) : PieceLoadingService {
    override suspend fun loadAudioFiles(accompaniment: Accompaniment?) =
        coroutineScope { ResolveAudioFiles(accompaniment, this@AudioConverter).resolve(this) }

    override suspend fun loadScoreFiles(accompaniment: Accompaniment?) =
        coroutineScope { ResolveAudioUrls(accompaniment, this@AudioConverter).resolve(this) }

    suspend fun convertAudio(request: AudioAsset): File {
        val fileUrl = request.fileUrl
        if (request.is48) {
            return fetchCached(fileUrl)
        }

        // A URL path of /a/abc.mp3 gives abc.mp3, so the converted file is abc-48.mp3 and the
        // partial file is abc-48.part.mp3.
        val fileName = java.io.File(URI(fileUrl).path).name
        val rawInput = java.io.File(cacheDir, fileName)
        val convertedName = "${rawInput.nameWithoutExtension}-48.${rawInput.extension}"
        val convertedFile = rawInput.resolveSibling(convertedName)
        val partialFile = rawInput.resolveSibling("${rawInput.nameWithoutExtension}-48.part.${rawInput.extension}")

        // An existing converted file is returned without a checksum check and without downloading
        // the source.
        if (convertedFile.exists()) {
            return convertedFile
        }

        val cached = fetchCached(fileUrl)
        // Gives cancellation a chance to take effect between the download and the CPU-bound
        // conversion.
        yield()

        // -y overwrites any leftover output at the partial path.
        val command = "-i ${cached.absolutePath} -ar 48000 -q:a 0 -y ${partialFile.absolutePath}"
        // The conversion hands back its failure, if any, instead of throwing it.
        val error: Exception? = withContext(Dispatchers.Default) {
            FFmpegCommandParser(command).parse() as Exception?
        }
        if (error != null) {
            throw error
        }
        // The converted name only appears after the conversion has succeeded, so the existence
        // check above never finds half-written output.
        if (!partialFile.renameTo(convertedFile)) {
            throw IOException("Could not move ${partialFile.absolutePath} to ${convertedFile.absolutePath}")
        }

        try {
            // A failure to delete the downloaded source is only logged; the converted file is
            // still returned.
            cached.delete()
        } catch (e: Exception) {
            WebViewLogger.logError(null, e)
        }

        return convertedFile
    }

    suspend fun fetchCached(url: String): File {
        if (!cacheDir.exists()) {
            cacheDir.mkdirs()
        }

        val fileName = java.io.File(URI(url).path).name
        val file = java.io.File(cacheDir, fileName)
        // A cached file is named after its SHA-1; a mismatch means it is stale or corrupt.
        val isValid = if (file.exists()) {
            // The stored name must be exactly the lowercase hex digest, for example 40 hex
            // characters plus an extension.
            val checksum = file.nameWithoutExtension
            val actualChecksum = computeSHA1(file)
            if (checksum != actualChecksum) {
                file.delete()
                downloadInto(url, file)
            } else {
                true
            }
        } else {
            downloadInto(url, file)
        }
        if(isValid.not()) {
            throw InvalidCheckSum(url)
        }
        return file
    }
    @OptIn(ExperimentalStdlibApi::class)
    private fun computeSHA1(file: java.io.File): String {
        val md = MessageDigest.getInstance("SHA-1")
        // Reads the whole file into memory before hashing it.
        val bytes = file.readBytes()
        val digest = md.digest(bytes)
        return digest.toHexString()

    }

    /**
     * A download that fails fails the piece's load, which the dismissal of its error starts again:
     * out of the network's reach it may work later; a refused one keeps its cause.
     */
    suspend fun downloadInto(url: String, file: java.io.File): Boolean {
        try {
            fileDownloader.downloadToFile(url, file)
        } catch (e: CancellationException) {
            throw e
        } catch (e: IOException) {
            throw RetryableLoadError
        } catch (e: Exception) {
            throw LoadFailedException(e)
        }
        return true
    }
}
