/*
 * Turns a link into a NavRoute by testing its parameters in a fixed priority order and returning
 * the first hit. A web_app_path wins first, then a SPECIAL_OFFER result, then a piece id, then a
 * collection id, then a section keyword. ParsedLink values come from its params map, while RawLink
 * values come from its URL. A link matching none of these yields null.
 */
package app.navroute

import app.deeplink3.CongratsType as DerivedValueFactory
import app.navroute.DeepLinkAction.Account as AccountNavRoute
import app.navroute.DeepLinkAction.Contact as ContactNavRoute
import app.navroute.DeepLinkAction.Discover as DiscoverNavRoute
import app.navroute.DeepLinkAction.MyMusic as MyMusicNavRoute
import app.navroute.DeepLinkAction.Search as SearchNavRoute
import app.navroute.DeepLinkAction.SpecialOffer as SpecialOfferNavRoute
import app.link.parse.ParsedLink
import app.link.parse.AppLink as ParsedLinkProvider
import app.link.parse.RawLink
import com.velratix.metronaut.core.navigation.PerformanceNavRoute
import com.velratix.metronaut.core.navigation.WidgetsNavRoute
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.booleanOrNull
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

/**
 * An explicit congrats_type is used only when its text equals some entry's key; otherwise it is
 * ignored and the type is inferred below, so congrats_type=unknown with congrats=true still gives
 * SPECIAL_OFFER.
 */
fun ParsedLinkProvider.resolveCongratsType(): DerivedValueFactory? {
    val params = queryParams()
    (params["congrats_type"] as? JsonPrimitive)
        ?.contentOrNull
        ?.let { value ->
            val type = DerivedValueFactory.entries.firstOrNull {
                it.key == value
            }
            if (type != null) return type
        }
    return when {
        // Either premium key counts by presence alone, whatever its value, and is tested before
        // the congrats flag, so a link carrying both yields PREMIUM.
        params.containsKey("premium_delta_days_connected_user") ||
            params.containsKey("premium_specific_date_connected_user") -> DerivedValueFactory.PREMIUM
        (params["congrats"] as? JsonPrimitive)?.booleanOrNull == true -> DerivedValueFactory.SPECIAL_OFFER
        else -> null
    }
}

fun ParsedLinkProvider.resolveNavRoute(): NavRoute? {
    val link = this
    (link.queryParams()["web_app_path"] as? JsonPrimitive)
        ?.contentOrNull
        ?.let { return WebAppNavRoute(it) }

    // Only SPECIAL_OFFER ends the search here; PREMIUM or any other type falls through to the
    // piece and collection id checks.
    link.resolveCongratsType()
        ?.let { type ->
            when (type) {
                DerivedValueFactory.SPECIAL_OFFER -> return SpecialOfferNavRoute
                else -> Unit
            }
        }

    (when (link) {
        is ParsedLink -> (link.params.value["piece"] as? JsonPrimitive)?.intOrNull
        is RawLink -> InstrumentSerializer.Piece.extractId(link.url)?.toIntOrNull()
            ?: InstrumentSerializer.Pieces.extractId(link.url)?.toIntOrNull()
    })
        ?.let { piece ->
            return PieceNavRoute(
                navRoute = PerformanceNavRoute(piece, null),
            )
        }

    (when (link) {
        is ParsedLink -> (link.params.value["collection"] as? JsonPrimitive)?.intOrNull
        is RawLink -> InstrumentSerializer.Collection.extractId(link.url)?.toIntOrNull()
    })
        ?.let { collection ->
            return CollectionNavRoute(
                navRoute = WidgetsNavRoute.Collection(collection),
            )
        }

    // mapOf keeps insertion order, so the first listed key that matches wins: a link carrying both
    // search and account resolves to SearchNavRoute.
    val routes = mapOf<String, NavRoute>(
        "mymusic" to MyMusicNavRoute,
        "discover" to DiscoverNavRoute,
        "search" to SearchNavRoute,
        "account" to AccountNavRoute,
        "contact" to ContactNavRoute,
    )

    return when (link) {
        is ParsedLink -> {
            // Only the presence of the key counts; its value is ignored.
            routes.entries.firstOrNull { (type, _) ->
                link.params.value.containsKey(type)
            }
        }
        is RawLink -> {
            val uri = link.url
            // A route matches when its key is a query parameter name, the host or a path segment.
            routes.entries.firstOrNull { (type, _) ->
                listOfNotNull(
                    uri.queryParameterNames,
                    (listOf(uri.host) + uri.pathSegments).filterNotNull(),
                ).any { it.contains(type) }
            }
        }
    }?.value
}
