package app.testing

import android.print.PrintAttributes
import android.print.PrintDocumentAdapter
import android.print.PrintJob
import android.print.PrintManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** Android's print service as a test sees it: the last job's name and adapter. */
@Implements(PrintManager::class)
class RecordingPrintManager {
    @Implementation
    fun print(printJobName: String, documentAdapter: PrintDocumentAdapter, attributes: PrintAttributes?): PrintJob? {
        job = printJobName
        adapter = documentAdapter
        return null
    }

    companion object {
        var job: String? = null
        var adapter: PrintDocumentAdapter? = null
    }
}
