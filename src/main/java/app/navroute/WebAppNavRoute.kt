/*
 * Parcelable route that carries a web app path, printed as WebApp(...).
 */
package app.navroute

import kotlinx.parcelize.Parcelize

@Parcelize
data class WebAppNavRoute(val path: String) : NavRoute() {
    override fun toString() = "WebApp(path=$path)"
}
