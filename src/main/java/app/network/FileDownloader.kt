package app.network

import android.content.Context
import android.print.PrintManager
import app.audio2.PrintFileAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

/** Downloads a file (audio, score PDF) to the device. */
interface FileDownloader {
    suspend fun downloadToFile(url: String, file: File)

    /** Downloads a score's PDF into file, then hands it to Android's print service under title. */
    suspend fun downloadAndPrint(context: Context, url: String, file: File, title: String) {
        downloadToFile(url, file)
        val printManager = context.getSystemService(Context.PRINT_SERVICE) as PrintManager
        withContext(Dispatchers.Main) { printManager.print(title, PrintFileAdapter(file.path, file.name), null) }
    }
}
