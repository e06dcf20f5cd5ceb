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
import org.koin.core.context.GlobalContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin
import com.velratix.metronaut.core.database.AppDatabase
import di.mainModule
import org.koin.dsl.module
import android.app.Activity
import android.content.Intent
import android.os.Looper
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import stubs.server.BackendStub
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import com.facebook.internal.FacebookInitProvider

/** The app's data and network layers, with its HTTP clients pointed at [base]. */
fun startAppGraph(base: String): Koin = startKoin {
    androidContext(RuntimeEnvironment.getApplication())
    modules(dataModule, networkModule, module {
        single { NetworkConfiguration(authBaseUrl = base, catalogBaseUrl = base) }
        single<AnalyticsRepository> { AnalyticsRepositoryStandIn(get()) }
        single<Logger> { TimberLogger(listOf(WebViewLogger::class, TimberLogger::class)) }
    })
}.koin

/**
 * The app's whole graph as MetronautApplication starts it, started again with its HTTP clients
 * pointed at [base] (the application's start made them, and the user repository, for the build's
 * servers).
 */
fun restartAppGraph(base: String) {
    GlobalContext.get().get<AppDatabase>().close()
    stopKoin()
    startKoin {
        androidContext(RuntimeEnvironment.getApplication())
        modules(mainModule, module { single { NetworkConfiguration(authBaseUrl = base, catalogBaseUrl = base, appleBaseUrl = base) } })
    }
}

/**
 * Starts an activity as Android does: the manifest's content providers start before it, which
 * Robolectric does only when asked (the Facebook SDK's starts the SDK that MainActivity's deferred
 * app link and the login screen use).
 */
fun <T : Activity> launch(type: Class<T>, intent: Intent? = null): ActivityController<T> {
    Robolectric.setupContentProvider(FacebookInitProvider::class.java)
    return Robolectric.buildActivity(type, intent).setup()
}

/**
 * Ends a test that started the app's screens: work still on IO threads resumes on the main looper
 * when it ends, and must run before the looper is reset, or Compose's main dispatcher waits for it
 * in the next test; then the graph, its database and the backend stand-in go.
 */
fun stopAppGraph(backend: BackendStub?) {
    repeat(10) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(30)
    }
    GlobalContext.get().get<AppDatabase>().close()
    stopKoin()
    backend?.stop()
}
