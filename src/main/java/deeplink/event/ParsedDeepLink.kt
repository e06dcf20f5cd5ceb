/*
 * Wraps an app link with its first referring parameters and, on construction, derives a flat
 * parameter map and the link's referring parameters.
 */
package deeplink.event

import app.link.parse.AppLink
import app.link.parse.ParsedLink
import app.link.parse.RawLink
import kotlinx.serialization.json.JsonObject
import util.DeepLinkDerivedValues

data class ParsedDeepLink(
    val appLink: AppLink,
    val firstReferringParameters: JsonObject?,
) {
    val parameters: Map<String, Any?>
    val referringParameters: JsonObject

    init {
        // A raw link puts its URL string under two keys plus values derived from the URL; any
        // derived key with the same name replaces those two.
        parameters = when (appLink) {
            is ParsedLink -> appLink.props
            is RawLink -> {
                val url = appLink.url
                mapOf("non_branch_link" to url.toString(), "url" to url.toString()) +
                    DeepLinkDerivedValues.parametersOf(url)
            }
        }

        referringParameters = appLink.referringParameters()
    }

    companion object {
        /**
         * Maps referral keys to install-prefixed property names.
         */
        val installKeyNames = mapOf(
            "~campaign" to "Install_campaign",
            "~channel" to "Install_channel",
            "~creation_source" to "Install_creation_source",
            "~feature" to "Install_feature",
            "~id" to "Install_referring_link_id",
            "~referring_link" to "Install_referring_link",
            "~tags" to "Install_tags",
        )
    }
}
