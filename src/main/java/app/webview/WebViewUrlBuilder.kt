package app.webview

import app.model.user.User
import app.network2.NetworkConfiguration
import device.DeviceIdService
import userinfo.UserInfo
import kotlinx.serialization.json.Json

import java.io.UnsupportedEncodingException
import java.net.URLEncoder

import kotlin.text.contains

/**
 * Builds the URL for the WebView: internal routes and the subscription offer page.
 * Values are URL-encoded so that reserved characters can't corrupt the query string
 * they're appended to.
 */
class WebViewUrlBuilder(
    networkConfiguration: NetworkConfiguration,
    private val deviceIdService: DeviceIdService,
) {

    /** Base URL of the WebView app. */
    private val baseUrl = networkConfiguration.webAppBaseUrl

    /** The app's registered custom URL scheme. */
    val appScheme = "metronaut"

    /** Deliberate entry: an internal route name. */
    fun routeUrl(route: String, user: User? = null): String =
        buildUrl("/?route=${URLEncoder.encode(route, "utf-8")}", user, fromScenario = null)

    /** The dedicated `subscription/offer` WebView page, with success and cancel URLs
     *  pointing back into the app's custom scheme. */
    fun subscriptionOfferUrl(user: User?, fromScenario: String?): String {
        val path = "/?route=${URLEncoder.encode("subscription/offer", "utf-8")}"
        val link = buildUrl(path, user, fromScenario)
        val success = URLEncoder.encode("${appScheme}://subscribe/success", "utf-8")
        val cancel = URLEncoder.encode("${appScheme}://subscribe/cancel", "utf-8")
        // These params follow everything buildUrl added, including the auth token.
        return "$link&successUrl=$success&cancelUrl=$cancel"
    }

    /** Assembles the shared part of a WebView URL: base, path, the `webview=true` flag
     *  (`?…`/`&` per whether a query already follows), the analytics device id and session id,
     *  `fromScenario` when given, and — for a user — the auth token, or the user's info as JSON
     *  when there is no token. The web app correlates an app device to a web session by the
     *  `&ampDeviceId=`/`&ampSessionId=` params. */
    @Throws(UnsupportedEncodingException::class)
    fun buildUrl(path: String, user: User?, fromScenario: String?): String {
        // A path like /?route=home gets &webview=true; a plain /home gets ?webview=true.
        val separator = if (path.contains("?")) "&" else "?"
        var link = baseUrl + path + separator + "webview=true"

        val deviceId = deviceIdService.deviceId()
        // A null or blank device id omits the param; the session id is added either way.
        val deviceParam = if (deviceId.isNullOrBlank()) "" else "&ampDeviceId=$deviceId"
        val sessionParam = "&ampSessionId=" + deviceIdService.sessionId()
        link += deviceParam + sessionParam

        if (fromScenario != null) {
            // Null omits the param; an empty string still adds it with an empty value.
            link = link + "&fromScenario=" + URLEncoder.encode(fromScenario, "utf-8")
        }
        // A token takes precedence; user info is sent only for a user without a token, and nothing
        // when there is no user.
        user?.token?.let {
            link = link + "&x-auth-token=" + URLEncoder.encode(it, "utf-8")
        } ?: run {
            if (user != null) {
                val userInfo = UserInfo(
                    isTeacher = user.isTeacher,
                    instrumentId = user.preferences.instrumentId,
                    levelId = user.preferences.level?.value,
                    genre = user.preferences.genre?.value,
                    username = user.userId,
                )
                val encoded = Json.encodeToString(UserInfo.serializer(), userInfo)
                link = link + "&metronaut-user-info=" + URLEncoder.encode(encoded, "utf-8")
            }
        }
        return link
    }
}
