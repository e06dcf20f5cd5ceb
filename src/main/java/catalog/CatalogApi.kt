package catalog

import app.network2.NetworkConfiguration

/** The catalog server's address, as the network configuration sets it. */
class CatalogApi(val networkConfiguration: NetworkConfiguration) {
    val baseUrl get() = networkConfiguration.catalogBaseUrl
}
