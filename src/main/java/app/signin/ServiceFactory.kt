/*
 * Builds objects for a Koin container. Each ServiceFactory is fixed to one index. invoke treats
 * its receiver as the resolving Koin scope and its second argument as the parameter holder, runs
 * the branch for that index, and returns the newly constructed object. Each building branch
 * resolves its first dependency through a class key from BeanInjector.kotlinClassOf and the rest
 * with scope.get by class, with no qualifier and no parameters, before it calls one constructor.
 * Six indices throw instead of building, and any index not listed falls through to the deep-link
 * handler branch.
 */
package app.signin

import android.content.Context
import android.content.SharedPreferences
import app.webview.WebViewUrlBuilder as AccountStore
import app.analytics.AppsFlyerConfiguration as AnalyticsConfiguration
import app.analytics.AppsFlyerProvider as AnalyticsProvider
import app.analytics.AppsFlyerAnalyticsService as AnalyticsService
import app.audio.AudioFocusPlayer
import audio.AudioInterface
import app.billing.flow.ReleaseCallbacks as BillingService
import experiments.NetworkMonitor
import app.data.ClassroomRepositoryImpl
import app.data.CollectionRepositoryImpl
import app.data.ListLoader
import app.data.PerfStatsRepository
import app.data.RemoteListLoader
import app.data.SchoolRepository
import app.data.SearchRepository
import app.data.StaticDataRepository
import app.data.StatsLoader
import app.data.StudentLoader
import app.data.VersionRepositoryImpl
import app.data.dao.StatementSetPrimary as ClassroomDao
import app.data.dao.InstrumentDao
import app.data.dao.StatementSetPerfStats as PerfStatsDao
import app.data.dao.StatementSetSchool as SchoolDao
import app.deeplink2.DeepLinksHolder as DeepLinkHandler
import deeplinks.DeepLinkViewModel
import app.apple.signin.LoginViewModel
import app.login.model.LoginModel
import app.analytics2.NavigationContext
import app.network.ClassroomService
import app.network.CollectionService
import app.network.DiscoveryService
import app.network.FileDownloader
import app.network.ListService
import app.network.PerfStatsService
import app.network.SearchService
import app.network.StaticDataService
import app.network.CatalogService as StatsService
import app.network.VersionService
import app.navigation.NavigationSource as OnboardingFlow
import app.onboarding2.OnboardingViewModel
import app.performance2.PerformanceViewModel
import services.PerformanceServiceBase
import app.subscription.SubscriptionLauncher as PurchaseManager
import app.audio2.PerformanceStatsLoader
import app.audio2.AudioConverter as RecordingStore
import usecase.RegisterUserUseCase
import app.data.StaticDataRepository as SettingsRepository
import app.domain.PerfStatsDataSource
import app.repository.ClassroomRepository
import repository.UserRepository
import attribution.Attribution
import app.sync.SyncManager
import app.analytics.AnalyticsRepository
import app.util.BeanInjector
import kotlinx.coroutines.CoroutineDispatcher as TaskScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import org.koin.core.scope.Scope as InjectionScope
import org.koin.core.parameter.ParametersHolder as InjectionParameters
import java.io.File
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

/** Dependency definitions merged into one function; [index] selects which one runs. */
class ServiceFactory(arity: Int, private val index: Int) : Lambda<Any>(arity), Function2<Any?, Any?, Any> {

    /**
     * The return type is Any, so callers cast the result to the type registered for this index.
     * The casts inside each branch throw when the receiver is not a Koin Scope or when the
     * parameters are null or not a ParametersHolder. A dependency with no definition in the scope
     * makes scope.get fail before the constructor runs.
     */
    override fun invoke(receiver: Any?, parameters: Any?): Any {
        // The index is a constructor argument and never changes, so one factory always yields the
        // same kind of object. For example, a factory made with index 7 builds an AudioFocusPlayer
        // on every call.
        return when (index) {
            0 -> {
                val scope = receiver as InjectionScope
                // kotlinClassOf receives the scope, a receiver label, the parameter holder, a
                // parameter label and the LoginModel Java class, and its result is the class key
                // passed to get. The other seven dependencies use plain class keys.
                val loginModel = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$viewModel", parameters as InjectionParameters, "it", LoginModel::class.java), null, null) as LoginModel
                val appleSignIn = scope.get(AppleSignInConfiguration::class, null, null) as AppleSignInConfiguration
                val userRepository = scope.get(UserRepository::class, null, null) as UserRepository
                val analyticsRepository = scope.get(AnalyticsRepository::class, null, null) as AnalyticsRepository
                val registerUser = scope.get(RegisterUserUseCase::class, null, null) as RegisterUserUseCase
                val accountStore = scope.get(AccountStore::class, null, null) as AccountStore
                val attribution = scope.get(Attribution::class, null, null) as Attribution
                val taskScope = scope.get(TaskScope::class, null, null) as TaskScope
                // The arguments go to LoginViewModel in the order they were resolved. TaskScope is
                // an alias for CoroutineDispatcher, so the view model receives a dispatcher, not a
                // scope.
                LoginViewModel(loginModel, appleSignIn, userRepository, analyticsRepository, registerUser, accountStore, attribution, taskScope)
            }
            2 -> {
                val scope = receiver as InjectionScope
                val analyticsRepository = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", AnalyticsRepository::class.java), null, null) as AnalyticsRepository
                val preferences = scope.get(SharedPreferences::class, null, null) as SharedPreferences
                // NetworkMonitor is built from the analytics repository and the scope's
                // unqualified SharedPreferences definition.
                NetworkMonitor(analyticsRepository, preferences)
            }
            3 -> {
                val scope = receiver as InjectionScope
                val userRepository = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", UserRepository::class.java), null, null) as UserRepository
                val taskScope = scope.get(TaskScope::class, null, null) as TaskScope
                val staticDataRepository = scope.get(StaticDataRepository::class, null, null) as StaticDataRepository
                val perfStats = scope.get(PerfStatsDataSource::class, null, null) as PerfStatsDataSource
                val classrooms = scope.get(ClassroomRepository::class, null, null) as ClassroomRepository
                // A fresh CoroutineScope is made on each call. SupervisorJob keeps one failed
                // child coroutine from cancelling the others, and the resolved dispatcher decides
                // which threads run them. This factory keeps no reference to the scope, so it
                // cannot cancel it.
                SyncManager(userRepository, staticDataRepository, perfStats, classrooms, CoroutineScope(SupervisorJob() + taskScope))
            }
            4 -> {
                val scope = receiver as InjectionScope
                val navigationContext = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$viewModel", parameters as InjectionParameters, "it", NavigationContext::class.java), null, null) as NavigationContext
                val onboardingFlow = scope.get(OnboardingFlow::class, null, null) as OnboardingFlow
                val billingService = scope.get(BillingService::class, null, null) as BillingService
                // This is app.data.UserRepository, a different type from the imported
                // repository.UserRepository used by indices 0, 3, 11, 13, 14 and 17. Changing the
                // type here would resolve a different definition.
                val userRepository = scope.get(app.data.UserRepository::class, null, null) as app.data.UserRepository
                // SettingsRepository is an alias of StaticDataRepository, so this is the same
                // class key that index 3 requests and index 21 constructs.
                val settingsRepository = scope.get(SettingsRepository::class, null, null) as SettingsRepository
                val analyticsRepository = scope.get(AnalyticsRepository::class, null, null) as AnalyticsRepository
                val taskScope = scope.get(TaskScope::class, null, null) as TaskScope
                // Resolution order and constructor order differ: onboardingFlow is fetched before
                // billingService, but billingService is the first argument. Any reordering must
                // follow the constructor, not the gets above.
                OnboardingViewModel(billingService, onboardingFlow, navigationContext, userRepository, settingsRepository, analyticsRepository, taskScope)
            }
            5 -> {
                val scope = receiver as InjectionScope
                val context = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", Context::class.java), null, null) as Context
                // Indices 5 and 7 each take only the Android Context, resolved through
                // kotlinClassOf, and construct one object from it.
                AnalyticsProvider(context)
            }
            6 -> {
                val scope = receiver as InjectionScope
                val configuration = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", AnalyticsConfiguration::class.java), null, null) as AnalyticsConfiguration
                val analyticsRepository = scope.get(AnalyticsRepository::class, null, null) as AnalyticsRepository
                val provider = scope.get(AnalyticsProvider::class, null, null) as AnalyticsProvider
                val taskScope = scope.get(TaskScope::class, null, null) as TaskScope
                // The analytics service receives the configuration, the repository, the provider
                // type that index 5 constructs, and the dispatcher, in that order.
                AnalyticsService(configuration, analyticsRepository, provider, taskScope)
            }
            7 -> {
                val scope = receiver as InjectionScope
                val context = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", Context::class.java), null, null) as Context
                AudioFocusPlayer(context)
            }
            8 -> {
                val scope = receiver as InjectionScope
                val dataSource = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", PerformanceServiceBase::class.java), null, null) as PerformanceServiceBase
                // PerformanceStatsLoader depends only on PerformanceServiceBase. Index 11 later
                // resolves PerformanceStatsLoader by class from the scope.
                PerformanceStatsLoader(dataSource)
            }
            9 -> {
                val scope = receiver as InjectionScope
                val file = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", File::class.java), null, null) as File
                val fileDownloader = scope.get(FileDownloader::class, null, null) as FileDownloader
                // RecordingStore takes the unqualified File definition and the downloader. Index
                // 11 resolves the same File and FileDownloader keys again.
                RecordingStore(file, fileDownloader)
            }
            11 -> {
                val scope = receiver as InjectionScope
                val recordingStore = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$viewModel", parameters as InjectionParameters, "it", RecordingStore::class.java), null, null) as RecordingStore
                val statsLoader = scope.get(PerformanceStatsLoader::class, null, null) as PerformanceStatsLoader
                val userRepository = scope.get(UserRepository::class, null, null) as UserRepository
                val settingsRepository = scope.get(SettingsRepository::class, null, null) as SettingsRepository
                val audioPlayer = scope.get(AudioInterface::class, null, null) as AudioInterface
                val analyticsRepository = scope.get(AnalyticsRepository::class, null, null) as AnalyticsRepository
                // The variable is named deepLinkRepository but holds a PurchaseManager, the type
                // that index 26 constructs. It is passed as the seventh constructor argument.
                val deepLinkRepository = scope.get(PurchaseManager::class, null, null) as PurchaseManager
                val fileDownloader = scope.get(FileDownloader::class, null, null) as FileDownloader
                val file = scope.get(File::class, null, null) as File
                val taskScope = scope.get(TaskScope::class, null, null) as TaskScope
                // Ten dependencies are passed in resolution order. FileDownloader and File are
                // resolved here directly, besides being constructor inputs of RecordingStore in
                // index 9.
                PerformanceViewModel(recordingStore, statsLoader, userRepository, settingsRepository, audioPlayer, analyticsRepository, deepLinkRepository, fileDownloader, file, taskScope)
            }
            12 -> {
                val scope = receiver as InjectionScope
                val classroomService = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", ClassroomService::class.java), null, null) as ClassroomService
                // Indices 12, 13 and 14 all depend on ClassroomService. Only 13 and 14 add a user
                // repository and a DAO, and they differ in which DAO type they request.
                StudentLoader(classroomService)
            }
            13 -> {
                val scope = receiver as InjectionScope
                val userRepository = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", UserRepository::class.java), null, null) as UserRepository
                val classroomDao = scope.get(ClassroomDao::class, null, null) as ClassroomDao
                val classroomService = scope.get(ClassroomService::class, null, null) as ClassroomService
                // ClassroomDao aliases StatementSetPrimary, so get is keyed by that DAO type and
                // needs a definition for it in the scope.
                ClassroomRepositoryImpl(userRepository, classroomDao, classroomService)
            }
            14 -> {
                val scope = receiver as InjectionScope
                val userRepository = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", UserRepository::class.java), null, null) as UserRepository
                val schoolDao = scope.get(SchoolDao::class, null, null) as SchoolDao
                val classroomService = scope.get(ClassroomService::class, null, null) as ClassroomService
                // SchoolDao aliases StatementSetSchool, so this branch needs that DAO type as well
                // as the shared user repository and ClassroomService.
                SchoolRepository(userRepository, schoolDao, classroomService)
            }
            15 -> {
                val scope = receiver as InjectionScope
                val collectionService = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", CollectionService::class.java), null, null) as CollectionService
                // Index 15 wraps the collection service alone. Indices 18 to 23 follow the same
                // pattern of one service, or one service plus a DAO.
                CollectionRepositoryImpl(collectionService)
            }
            17 -> {
                val scope = receiver as InjectionScope
                val perfStatsService = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", PerfStatsService::class.java), null, null) as PerfStatsService
                val perfStatsDao = scope.get(PerfStatsDao::class, null, null) as PerfStatsDao
                val userRepository = scope.get(UserRepository::class, null, null) as UserRepository
                // As in index 4, the orders differ: the service is resolved first but passed last,
                // after userRepository and the PerfStatsDao, which aliases StatementSetPerfStats.
                PerfStatsRepository(userRepository, perfStatsDao, perfStatsService)
            }
            18 -> {
                val scope = receiver as InjectionScope
                val discoveryService = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", DiscoveryService::class.java), null, null) as DiscoveryService
                ListLoader(discoveryService)
            }
            19 -> {
                val scope = receiver as InjectionScope
                val listService = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", ListService::class.java), null, null) as ListService
                RemoteListLoader(listService)
            }
            20 -> {
                val scope = receiver as InjectionScope
                val searchService = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", SearchService::class.java), null, null) as SearchService
                SearchRepository(searchService)
            }
            21 -> {
                val scope = receiver as InjectionScope
                val staticDataService = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", StaticDataService::class.java), null, null) as StaticDataService
                val instrumentDao = scope.get(InstrumentDao::class, null, null) as InstrumentDao
                // The result's class matches the SettingsRepository alias that indices 4 and 11
                // request.
                StaticDataRepository(staticDataService, instrumentDao)
            }
            22 -> {
                val scope = receiver as InjectionScope
                val statsService = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", StatsService::class.java), null, null) as StatsService
                // StatsService aliases CatalogService, so this dependency is keyed by
                // CatalogService.
                StatsLoader(statsService)
            }
            23 -> {
                val scope = receiver as InjectionScope
                val service = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", VersionService::class.java), null, null) as VersionService
                VersionRepositoryImpl(service)
            }
            26 -> {
                val scope = receiver as InjectionScope
                val userRepository = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", app.data.UserRepository::class.java), null, null) as app.data.UserRepository
                val taskScope = scope.get(TaskScope::class, null, null) as TaskScope
                val analyticsRepository = scope.get(AnalyticsRepository::class, null, null) as AnalyticsRepository
                val accountStore = scope.get(AccountStore::class, null, null) as AccountStore
                // PurchaseManager aliases SubscriptionLauncher. It takes the app.data user
                // repository, the dispatcher, the analytics repository and the AccountStore, which
                // aliases WebViewUrlBuilder.
                PurchaseManager(userRepository, taskScope, analyticsRepository, accountStore)
            }
            28 -> {
                val scope = receiver as InjectionScope
                val params = parameters as InjectionParameters
                Intrinsics.checkNotNullParameter(scope, "\$this\$single")
                Intrinsics.checkNotNullParameter(params, "it")
                // DeepLinkViewModel has no dependencies, but the casts and the two
                // checkNotNullParameter calls still make a null receiver or null parameters throw.
                // A new instance is returned only when both are present.
                DeepLinkViewModel()
            }
            // The definitions of classes that no source holds stand in ServiceFactoryPending.kt (README says why).
            1, 10, 16, 24, 25, 27 -> throw IllegalArgumentException("ServiceFactory definition $index is not built")
            else -> {
                // Every index not matched above, for example 29 or -1, lands here and builds a
                // DeepLinkHandler, an alias of DeepLinksHolder, from the scope's
                // DeepLinkViewModel. Indices 1, 10, 16, 24, 25 and 27 instead throw
                // IllegalArgumentException with the index in its message, such as "ServiceFactory
                // definition 10 is not built".
                val scope = receiver as InjectionScope
                val deepLinkViewModel = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", DeepLinkViewModel::class.java), null, null) as DeepLinkViewModel
                DeepLinkHandler(deepLinkViewModel)
            }
        }
    }
}
