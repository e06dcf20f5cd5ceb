package deeplinks

import deeplink.event.ParsedDeepLink
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

/** The deep links that arrived (Branch sessions, deferred install links), for the home screen. */
class DeepLinkViewModel {
    private val links = MutableSharedFlow<ParsedDeepLink>(replay = 1, extraBufferCapacity = 8)

    val flow: SharedFlow<ParsedDeepLink> = links

    fun push(link: ParsedDeepLink) {
        links.tryEmit(link)
    }
}
