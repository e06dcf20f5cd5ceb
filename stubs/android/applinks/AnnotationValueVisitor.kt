// Stand-in for Facebook's AppLinkData (the code names it applinks.AnnotationValueVisitor) and its
// fetchDeferredAppLinkData, which asks Facebook's servers for the link that led to the install:
// this build has no Facebook app, so no install came from a link and the answer is always none.
package applinks

import android.content.Context
import android.net.Uri
import org.json.JSONObject

class AnnotationValueVisitor(val targetUri: Uri?, val ref: String?, val arguments: JSONObject?) {
    fun interface CompletionHandler {
        fun onDeferredAppLinkDataFetched(appLinkData: AnnotationValueVisitor?)
    }

    companion object {
        @JvmStatic
        fun fetchDeferredAppLinkData(context: Context, completionHandler: CompletionHandler) {
            completionHandler.onDeferredAppLinkDataFetched(null)
        }
    }
}
