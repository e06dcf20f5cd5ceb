/*
 * Builds the app's Koin module. It includes the data and network modules, then declares singletons
 * and view models, many made by ServiceFactory with the result cast to the declared type. Several
 * singletons are also bound to a second interface, so one instance answers both lookups. Each
 * get() resolves by type against the whole graph, including the included modules.
 */
package di

import app.config.ConfigRepository
import app.data.ConfigRepositoryImpl
import app.paywall.prefs.PaywallPrefs
import app.purchases.PurchasesHelper
import app.purchases.impl.PurchasesHelperImpl
import app.audio.AudioFocusPlayer
import app.audio2.AudioConverter
import app.audio2.PerformanceStatsLoader
import app.performance2.PerformanceViewModel
import audio.AudioInterface
import pieceloading.PieceLoadingService
import app.result.CollectionCards
import app.widgets.SearchViewModel
import app.screen.RecentlyPlayedLoader
import app.screen.SuspendLoaderWithParams
import app.deeplink.DeepLinkConfiguration
import app.home.StudentListSource
import app.home.TeacherShareLinkHelper
import app.home.UpdateTeacherStudentLambda
import app.account2.AccountSettingsViewModel
import app.account2.AccountViewModel
import app.account2.ProfileViewModel
import app.auth.LogoutUseCase
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import analytics.AnalyticsManager
import analytics.AppLifeCycleObserver
import app.analytics.AnalyticsRepository
import app.analytics.AnalyticsRepositoryStandIn
import app.analytics.AppsFlyerAnalyticsService
import app.analytics.AppsFlyerConfiguration
import app.analytics.AppsFlyerProvider
import app.apple.signin.LoginViewModel
import app.auth.LoginUseCase
import app.login.model.LoginModel
import app.signin.AppleSignInConfiguration
import app.signin.GoogleSignInConfiguration
import attribution.Attribution
import usecase.RegisterUserUseCase
import app.deeplink.DeepLinkRepository
import app.deeplink.DeepLinkRoutes
import app.deeplink2.DeepLinksHolder
import app.di.dataModule
import app.link.deeplink.DeepLinkManager
import app.logging.TimberLogger
import app.login.logging.Logger
import app.login.logging.WebViewLogger
import app.network2.networkModule
import app.onboarding3.LoaderJobOwner
import app.onboarding2.OnboardingViewModel
import org.koin.core.module.dsl.viewModel
import app.billing.flow.ReleaseCallbacks
import app.sync.SyncManager
import ui.WidgetsFetchCoroutine
import app.screen.SuspendCallRunner
import app.flow.SubmitTicketCoroutine
import app.subscription.SubscriptionLauncher
import app.webview.WebViewUrlBuilder
import device.DeviceIdService
import experiments.NetworkMonitor
import kotlinx.coroutines.Dispatchers
import deeplinks.DeepLinkViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.binds
import org.koin.dsl.module
import support.DeepLinkAnalytics
import support.SdkProvider
import kotlinx.coroutines.CoroutineDispatcher
import app.signin.ServiceFactory

/** The app's object graph: the data and network layers, and what the app start sets going. */
val mainModule = module {
    // Including these makes their definitions resolvable by the get() calls below.
    includes(dataModule, networkModule)
    single<Logger> { TimberLogger(listOf(WebViewLogger::class, TimberLogger::class)) }
    // One instance answers both AnalyticsRepository and DeviceIdService lookups.
    single { AnalyticsRepositoryStandIn(androidContext()) } binds arrayOf(AnalyticsRepository::class, DeviceIdService::class)
    single { SdkProvider() }
    // The first commit's definitions (app.signin.ServiceFactory) build what they cover; these are what they ask for.
    single<CoroutineDispatcher> { Dispatchers.IO }
    // This File singleton is the cache directory; any get() for a File receives it.
    single { androidContext().cacheDir }
    single { AppsFlyerConfiguration() }
    // The result is cast, so a mismatch between ServiceFactory's arguments and the declared type
    // fails with ClassCastException when the singleton is first resolved.
    single { ServiceFactory(2, 5)(this, it) as AppsFlyerProvider }
    // Attribution lookups get this same instance.
    single { ServiceFactory(2, 6)(this, it) as AppsFlyerAnalyticsService } bind Attribution::class
    single { AppLifeCycleObserver(get()) }
    single { AnalyticsManager(get(), get()) }
    single { ServiceFactory(2, 28)(this, it) as DeepLinkViewModel }
    single { ServiceFactory(2, 29)(this, it) as DeepLinksHolder }
    single { DeepLinkManager(get(), get()) }
    single { DeepLinkRoutes(get(), get()) }
    single { DeepLinkAnalytics() }
    single { ServiceFactory(2, 2)(this, it) as NetworkMonitor }
    single { WebViewUrlBuilder(get(), get()) }
    // This loader receives Dispatchers.IO directly rather than the CoroutineDispatcher singleton.
    single { LoaderJobOwner(get(), Dispatchers.IO) }
    // ReleaseCallbacks lookups resolve to this same SyncManager.
    single { ServiceFactory(2, 3)(this, it) as SyncManager } bind ReleaseCallbacks::class
    single { WidgetsFetchCoroutine(get()) }
    single { SuspendCallRunner(get()) }
    single { SubmitTicketCoroutine(get()) }
    // DeepLinkRepository lookups resolve to this SubscriptionLauncher.
    single { ServiceFactory(2, 26)(this, it) as SubscriptionLauncher } bind DeepLinkRepository::class
    single { AppleSignInConfiguration() }
    single { GoogleSignInConfiguration() }
    // Registered only under RegisterUserUseCase, so a lookup for LoginUseCase itself finds
    // nothing.
    single<RegisterUserUseCase> { LoginUseCase(get(), get(), get(), get(), get()) }
    // The Google sign-in client is built here with default sign-in options rather than taken from
    // the graph.
    single { LogoutUseCase(get(), get(), get(), get(), GoogleSignIn.getClient(androidContext(), GoogleSignInOptions.DEFAULT_SIGN_IN), get()) }
    single { DeepLinkConfiguration(get()) }
    single { TeacherShareLinkHelper(get(), Dispatchers.IO, get()) }
    // The Search tab's SearchViewModel, over the catalog search.
    viewModel<SearchViewModel> {
        // Fetched once per view model and captured by the lambda below.
        val search = get<SubmitTicketCoroutine>()
        // The lambda maps each submit result to CollectionCards from its screenTitle and widgets;
        // an empty anonymous subclass of SearchViewModel is what gets registered.
        object : SearchViewModel(get(), get(), { params -> search.submit(params).let { CollectionCards(it.screenTitle, it.widgets) } }) {}
    }
    single { app.session.SessionManager() }
    single { PaywallPrefs(get()) }
    single<PurchasesHelper> { PurchasesHelperImpl(get()) }
    single<ConfigRepository> { ConfigRepositoryImpl(get()) }
    // AudioInterface lookups, such as the performance player's, get this AudioFocusPlayer.
    single { ServiceFactory(2, 7)(this, it) as AudioFocusPlayer } bind AudioInterface::class
    // PieceLoadingService lookups resolve to this AudioConverter.
    single { ServiceFactory(2, 9)(this, it) as AudioConverter } bind PieceLoadingService::class
    single { ServiceFactory(2, 8)(this, it) as PerformanceStatsLoader }
    // View models are created per owner rather than shared like the singletons, and receive the
    // caller's parameters as it.
    viewModel { ServiceFactory(2, 11)(this, it) as PerformanceViewModel }
    // The loader gets a bound invoke reference to a new SuspendLoaderWithParams, not the object
    // itself.
    viewModel { RecentlyPlayedLoader(get(), get(), SuspendLoaderWithParams(get())::invoke) }
    viewModel { StudentListSource(get(), get(), UpdateTeacherStudentLambda(Dispatchers.IO, get(), get())::invoke) }
    viewModel { ProfileViewModel(get(), get(), get(), Dispatchers.IO) }
    viewModel { AccountSettingsViewModel(get(), get(), get(), get(), Dispatchers.IO) }
    // The cache directory is read from the context here instead of the File singleton; both name
    // the same directory.
    viewModel { AccountViewModel(androidContext().cacheDir, get(), get(), Dispatchers.IO) }
    // Its LoginModel, and the onboarding's source and context, are the parameters that the screen passes.
    viewModel { ServiceFactory(2, 0)(this, it) as LoginViewModel }
    viewModel { ServiceFactory(2, 4)(this, it) as OnboardingViewModel }
}
