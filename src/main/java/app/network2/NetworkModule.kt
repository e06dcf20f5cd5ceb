/*
 * Registers with Koin one JSON configuration, one Ktor client on the OkHttp engine that reads and
 * writes bodies with it, and one instance of each API and service class, most bound to their
 * interface type so callers ask for the interface. Every definition is a single, so Koin builds it
 * on first request and reuses it, and each get() resolves a constructor argument by type from the
 * container.
 */
package app.network2

import app.network.ListService
import app.repository.RecommendationRepository
import services.PerformanceServiceBase
import app.auth2.AuthHeaderWriter
import app.network.CatalogRepository
import app.network.CatalogService
import app.network.ClassroomRepository
import app.network.ClassroomService
import app.network.CollectionApi
import app.network.CollectionService
import app.network.DiscoveryApi
import app.network.DiscoveryService
import app.network.FileDownloader
import app.network.FileDownloader2
import app.network.PerfStatsApi
import app.network.PerfStatsService
import app.http.UnreachableException
import app.network.RequestException
import app.widgetparse.NoNetworkError
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import app.network.SearchApi
import app.network.SearchService
import app.network.StaticDataApi
import app.network.StaticDataService
import app.network.VersionService
import app.network.VersionsApi
import app.widgetparse.WidgetParser
import auth.AuthApi
import auth.AuthClient
import auth.AuthEndpoints
import catalog.CatalogApi
import com.velratix.metronaut.BuildConfig
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.ResponseException
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.logging.Logging
import io.ktor.serialization.kotlinx.json.json
import kotlinx.serialization.json.Json
import org.koin.dsl.module
import app.di.DependencyRegistrar

/** The HTTP side: the servers' addresses, the Ktor client on OkHttp and the API classes. */
val networkModule = module {
    // The base URLs are a build setting (see README).
    single { NetworkConfiguration(authBaseUrl = BuildConfig.AUTH_BASE_URL, catalogBaseUrl = BuildConfig.CATALOG_BASE_URL) }
    // encodeDefaults writes properties that still hold their default values. explicitNulls = false
    // leaves null properties out of requests and lets a missing key decode as null.
    // ignoreUnknownKeys skips server fields the models lack. coerceInputValues turns a null or
    // unknown enum value into the property's default when the property cannot hold it.
    single {
        Json {
            encodeDefaults = true
            explicitNulls = false
            ignoreUnknownKeys = true
            coerceInputValues = true
        }
    }
    single {
        HttpClient(OkHttp) {
            // With expectSuccess on, a non-2xx status throws a ResponseException instead of
            // returning a response, which is what lets the validator below turn it into a
            // RequestException.
            expectSuccess = true
            // json(get()) resolves the Json single above, so requests and responses share its
            // settings.
            install(ContentNegotiation) { json(get()) }
            install(Logging, DependencyRegistrar(22))
            HttpResponseValidator {
                // A refused or failed request surfaces as the app's RequestException.
                handleResponseExceptionWithRequest { cause, _ ->
                    if (cause is ResponseException) throw RequestException(cause.response.status.value, cause)
                    // A server out of reach, and a device with no network, get their own errors.
                    if (cause is ConnectException || cause is SocketTimeoutException) throw UnreachableException(cause)
                    // ConnectException and SocketTimeoutException both extend IOException, so they
                    // must be tested before this line or a timeout would become a NoNetworkError.
                    // Any cause matching none of the three tests is not rethrown by this handler.
                    if (cause is IOException) throw NoNetworkError(cause)
                }
            }
        }
    }
    single { AuthHeaderWriter(get()) }
    single { AuthEndpoints(get()) }
    single { CatalogApi(get()) }
    single { WidgetParser(get()) }
    single<AuthApi> { AuthClient(get(), get(), get()) }
    single<StaticDataService> { StaticDataApi(get(), get()) }
    single<ClassroomService> { ClassroomRepository(get(), get(), get()) }
    single<CatalogService> { CatalogRepository(get(), get(), get(), get()) }
    single<CollectionService> { CollectionApi(get(), get(), get()) }
    single<DiscoveryService> { DiscoveryApi(get(), get(), get(), get()) }
    single<VersionService> { VersionsApi(get(), get(), get()) }
    single<FileDownloader> { FileDownloader2(get()) }
    single { PerformanceServiceBase(get(), get(), get()) }
    single<ListService> { RecommendationRepository(get(), get(), get(), get()) }
    single<SearchService> { SearchApi(get(), get(), get(), get()) }
    single<PerfStatsService> { PerfStatsApi(get(), get(), get()) }
}
