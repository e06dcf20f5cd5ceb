package app.testing

import app.analytics.AnalyticsRepository
import app.analytics.AnalyticsRepositoryStandIn
import app.di.dataModule
import app.logging.TimberLogger
import app.login.logging.Logger
import app.login.logging.WebViewLogger
import app.network2.NetworkConfiguration
import app.network2.networkModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.Koin
import org.koin.core.context.startKoin
import org.koin.dsl.module
import org.robolectric.RuntimeEnvironment

/** The app's data and network layers, with its HTTP clients pointed at [base]. */
fun startAppGraph(base: String): Koin = startKoin {
    androidContext(RuntimeEnvironment.getApplication())
    modules(dataModule, networkModule, module {
        single { NetworkConfiguration(authBaseUrl = base, catalogBaseUrl = base) }
        single<AnalyticsRepository> { AnalyticsRepositoryStandIn(get()) }
        single<Logger> { TimberLogger(listOf(WebViewLogger::class, TimberLogger::class)) }
    })
}.koin
