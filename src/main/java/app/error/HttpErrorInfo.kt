package app.error

import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse

/** A page the WebView could not load: its HTTP status or load error code, the reason and the URL. */
class HttpErrorInfo(val code: Int?, val description: String, val url: String) : FailureResult() {
    override val message get() = "$code $description: $url"

    constructor(response: WebResourceResponse?, request: WebResourceRequest?) :
        this(response?.statusCode, response?.reasonPhrase.toString(), request?.url.toString())

    constructor(error: WebResourceError?, request: WebResourceRequest?) :
        this(error?.errorCode, error?.description.toString(), request?.url.toString())
}
