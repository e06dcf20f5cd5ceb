package app.network

import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.statement.bodyAsChannel
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.jvm.javaio.copyTo
import java.io.File

class FileDownloader2(private val client: HttpClient) : FileDownloader {
    override suspend fun downloadToFile(
        url: String,
        file: File
    ) {
        // The response body is read as a channel and copied byte for byte into file.
        val readChannel: ByteReadChannel = client.get(url).bodyAsChannel()

        // Written and closed before this returns, so the caller can read the file at once.
        file.outputStream().use { readChannel.copyTo(it) }
    }
}
