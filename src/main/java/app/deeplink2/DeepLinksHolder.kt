package app.deeplink2

import deeplinks.DeepLinkViewModel

/**
 * Holds the given DeepLinkViewModel; the reference cannot be reassigned.
 */
class DeepLinksHolder(val deepLinksStore: DeepLinkViewModel)
