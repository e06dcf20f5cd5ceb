/*
 * Runs the Apple sign-in page inside a WebView. After each page load it resizes the view. It turns
 * main-frame load failures, and HTTP errors on the auth or redirect URLs, into HttpErrorInfo
 * passed to onError. It stops navigation to the redirect URL and hands that URL to onResult
 * instead. The configuration and both callbacks are fixed at construction.
 */
package app.apple.signin

import android.graphics.Rect
import android.view.Window
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import app.signin.AppleSignInConfiguration
import app.error.HttpErrorInfo
import app.login.logging.WebViewLogger

class AppleWebViewClient(appleSignInConfiguration: AppleSignInConfiguration, window: Window, onResult: (String) -> Unit, onError: (Throwable) -> Unit ) : WebViewClient() {
    private val appleSignInConfiguration:AppleSignInConfiguration=appleSignInConfiguration
    private val window: Window =window
    private val onResult: (String) -> Unit=onResult
    private val onError:(Throwable)->Unit=onError

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Set the height of the WebView to 80% of the visible window frame height

        val windowRect = Rect()
        // getWindowVisibleDisplayFrame fills windowRect with the window's visible area. With a
        // visible height of 2000 px, the view gets (2000 * 0.8f).toInt() = 1600 px. This runs
        // after every finished page, redirects included.
        window.decorView.getWindowVisibleDisplayFrame(windowRect)
        val params = view?.layoutParams
        params?.height = (windowRect.height() * 0.8f).toInt()
        // Assigning layoutParams back is what makes the view apply the new height; with a null
        // view, nothing changes.
        view?.layoutParams = params
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        e: WebResourceError?
    ) {
        super.onReceivedError(view, request, e)
        // Subresource failures are ignored. A null request still passes, because null == false is
        // false.
        if (request?.isForMainFrame == false) return
        // Covers any failed main-frame request this callback reports, with no filter on URL.
        val error = HttpErrorInfo(e?.errorCode, e?.description.toString(), request?.url.toString())
        WebViewLogger.logError("AppleWebViewClient: received error: $e", error)
        onError.invoke(error)
    }

    override fun onReceivedHttpError(
        view: WebView?,
        request: WebResourceRequest?,
        response: WebResourceResponse?
    ) {
        super.onReceivedHttpError(view, request, response)
        val status = response?.statusCode
        val url = request?.url.toString()
        when {

            // Both checks are case-sensitive prefix matches (ignoreCase = false). HTTP errors from
            // any other URL are dropped without logging.
            url.startsWith(appleSignInConfiguration.redirectUrl, false)
                    || url.startsWith(appleSignInConfiguration.authUrl, false)
                -> {
                    val error = HttpErrorInfo(response, request)
                    WebViewLogger.logError("AppleWebViewClient: received HTTP error: $error", error)
                    // A 409 status is logged but not passed to onError.
                    if (status != 409)
                        onError.invoke(error)
                    return
            }

            else
                -> {
                return
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
        when {
            url.startsWith(appleSignInConfiguration.redirectUrl, false)
                -> {
                    // Returning true stops the WebView from loading the redirect URL; the caller
                    // gets the whole URL string instead.
                    onResult.invoke(url)
                return true
            }
            else
                -> {
                return false
            }
        }
    }

    /**
     * Like the String overload, any other URL loads normally.
     */
    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val url = request?.url.toString()
        when {
            url.startsWith(appleSignInConfiguration.redirectUrl, false)
                -> {
                onResult.invoke(request?.url.toString())
                return true
            }
            else
                -> {
                return false
            }
        }
    }
}
