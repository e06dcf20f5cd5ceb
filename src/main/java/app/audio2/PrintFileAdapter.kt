/*
 * Hands an existing file to the Android print framework unchanged. Layout reports a document named
 * fileName with an unknown page count. Write then copies the bytes at filePath into the
 * destination descriptor and reports all pages. The framework calls onLayout before onWrite.
 */
package app.audio2

import android.os.Bundle
import android.os.CancellationSignal
import android.os.ParcelFileDescriptor
import android.print.PageRange
import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintDocumentInfo

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

class PrintFileAdapter(val filePath: String, val fileName: String) : PrintDocumentAdapter() {
    override fun onLayout(
        oldAttributes: PrintAttributes?,
        newAttributes: PrintAttributes,
        cancellationSignal: CancellationSignal?,
        callback: LayoutResultCallback,
        bundle: Bundle,
    ) {

        // Respond to cancellation request
        if (cancellationSignal?.isCanceled == true) {
            callback.onLayoutCancelled()
            return
        }

        // Return print information to print framework
        val builder = PrintDocumentInfo.Builder(fileName)
        builder.setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
            .setPageCount(PrintDocumentInfo.PAGE_COUNT_UNKNOWN)
            .build()

        // Content layout reflow is complete
        callback.onLayoutFinished(builder.build(), newAttributes != oldAttributes)
    }

    override fun onWrite(
        pageRanges: Array<out PageRange>,
        destination: ParcelFileDescriptor,
        cancellationSignal: CancellationSignal?,
        callback: WriteResultCallback,
    ) {
        try {
            val inFile = File(filePath)
            // `use` closes both streams, even when copying throws, before any callback runs.
            FileInputStream(inFile).use { input ->
                val destAdapter = FileOutputStream(destination.fileDescriptor)
                destAdapter.use { output ->
                    input.copyTo(output)
                }
            }

            if (cancellationSignal?.isCanceled == true) {
                callback.onWriteCancelled()
                return
            }

            // The whole file is passed through, so ALL_PAGES is reported whatever pageRanges were
            // asked for.
            callback.onWriteFinished(arrayOf(PageRange.ALL_PAGES))
        } catch (e: Exception) {
            // Any exception, such as a missing file, becomes a write failure carrying its message.
            callback.onWriteFailed(e.message)
        }
    }
}
