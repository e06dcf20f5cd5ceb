package app.network

import java.io.File

/** Downloads a file (audio, score PDF) to the device. */
interface FileDownloader {
    suspend fun downloadToFile(url: String, file: File)
}
