package app.signin

import android.content.Context
import android.content.SharedPreferences
import app.account.AccountStore
import app.analytics.AnalyticsConfiguration
import app.analytics.AnalyticsProvider
import app.analytics.AnalyticsService
import app.api.ApiSession
import app.audio.AudioFocusPlayer
import app.audio.AudioPlayer
import app.billing.BillingService
import experiments.NetworkMonitor
import app.data.ClassroomRepositoryImpl
import app.data.CollectionRepositoryImpl
import app.data.DiscoveryRepository
import app.data.FlagsRegistry
import app.data.ListLoader
import app.data.PerfStatsRepository
import app.data.RemoteListLoader
import app.data.SchoolRepository
import app.data.SearchRepository
import app.data.StaticDataRepository
import app.data.StatsLoader
import app.data.StudentLoader
import app.data.VersionRepositoryImpl
import app.data.dao.ClassroomDao
import app.data.dao.InstrumentDao
import app.data.dao.PerfStatsDao
import app.data.dao.SchoolDao
import app.data.dao.StatsDao
import app.deeplink.DeepLinkRepository
import app.deeplinkhandler.DeepLinkHandler
import app.deeplinkui.DeepLinkViewModel
import app.library.LibraryClient
import app.apple.signin.LoginViewModel
import app.loginstate.LoginModel
import app.analytics2.NavigationContext
import app.network.ClassroomService
import app.network.CollectionService
import app.network.DiscoveryService
import app.network.FileDownloader
import app.network.FlagsService
import app.network.ListService
import app.network.PerfStatsService
import app.network.SearchService
import app.network.StaticDataService
import app.network.StatsService
import app.network.VersionService
import app.onboarding.OnboardingFlow
import app.onboarding.OnboardingViewModel
import app.performance2.PerformanceViewModel
import app.perfstats.PerfStatsDataSource
import app.purchases.PurchaseManager
import app.audio2.PerformanceStatsLoader
import app.recording.RecordingStore
import app.register.RegisterUserUseCase
import app.repository.ContentRepository
import app.repository.GroupRepository
import app.repository.PracticeRepository
import app.repository.RecommendationRepository
import app.repository.SettingsRepository
import repository.UserRepository
import app.session.Attribution
import app.session.SessionManager
import app.sessiondata.SessionDataLoader
import app.store.StoreClient
import app.subscription.SubscriptionArgs
import app.subscription.SubscriptionViewModel
import app.performance.ui.PerfSummaryFetchCoroutine
import app.summary.PerfSummaryViewModel
import app.sync.SyncManager
import app.tracker.AnalyticsTracker
import app.analytics.AnalyticsRepository
import app.util.BeanInjector
import concurrency.TaskScope
import injection.InjectionScope
import injection.params.InjectionParameters
import java.io.File
import kotlin.jvm.internal.Intrinsics
import kotlin.jvm.internal.Lambda

/** Dependency definitions merged into one function; [index] selects which one runs. */
class ServiceFactory(arity: Int, private val index: Int) : Lambda<Any>(arity), Function2<Any?, Any?, Any> {

    /**
     * Both arguments arrive untyped. receiver must be an InjectionScope and parameters an
     * InjectionParameters, or the casts throw. A null parameters value fails its cast too, so
     * every branch needs it non-null.
     */
    override fun invoke(receiver: Any?, parameters: Any?): Any {
        // index is fixed when the instance is built and picks exactly one definition. Renumbering
        // a branch changes what every instance created with that number returns. Any value outside
        // 0 to 28, negatives included, falls through to else and builds a DeepLinkHandler.
        return when (index) {
            0 -> {
                // Every branch follows one pattern. The first dependency is resolved through
                // BeanInjector.kotlinClassOf, which is also given the receiver label, the
                // parameters and the label "it". Every later dependency is fetched by class alone.
                // Each result is cast at once, so a binding of the wrong type throws before the
                // constructor runs and nothing is returned.
                val scope = receiver as InjectionScope
                // This branch and branches 4, 10 and 11 pass the $this$viewModel label. All other
                // branches pass $this$single.
                val loginModel = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$viewModel", parameters as InjectionParameters, "it", LoginModel::class.java), null, null) as LoginModel
                val appleSignIn = scope.get(AppleSignInConfiguration::class, null, null) as AppleSignInConfiguration
                val userRepository = scope.get(UserRepository::class, null, null) as UserRepository
                val analyticsRepository = scope.get(AnalyticsRepository::class, null, null) as AnalyticsRepository
                val registerUser = scope.get(RegisterUserUseCase::class, null, null) as RegisterUserUseCase
                val accountStore = scope.get(AccountStore::class, null, null) as AccountStore
                val attribution = scope.get(Attribution::class, null, null) as Attribution
                val taskScope = scope.get(TaskScope::class, null, null) as TaskScope
                // Constructor calls in this factory are positional. The order of the locals must
                // follow each constructor's parameter order, or same-typed arguments could be
                // swapped without a compile error.
                LoginViewModel(loginModel, appleSignIn, userRepository, analyticsRepository, registerUser, accountStore, attribution, taskScope)
            }
            1 -> {
                val scope = receiver as InjectionScope
                val apiSession = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", ApiSession::class.java), null, null) as ApiSession
                val sessionManager = scope.get(SessionManager::class, null, null) as SessionManager
                AnalyticsTracker(apiSession, sessionManager)
            }
            2 -> {
                val scope = receiver as InjectionScope
                val analyticsRepository = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", AnalyticsRepository::class.java), null, null) as AnalyticsRepository
                val preferences = scope.get(SharedPreferences::class, null, null) as SharedPreferences
                NetworkMonitor(analyticsRepository, preferences)
            }
            3 -> {
                val scope = receiver as InjectionScope
                val userRepository = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", UserRepository::class.java), null, null) as UserRepository
                val taskScope = scope.get(TaskScope::class, null, null) as TaskScope
                SyncManager(userRepository, taskScope)
            }
            4 -> {
                val scope = receiver as InjectionScope
                val navigationContext = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$viewModel", parameters as InjectionParameters, "it", NavigationContext::class.java), null, null) as NavigationContext
                val onboardingFlow = scope.get(OnboardingFlow::class, null, null) as OnboardingFlow
                val billingService = scope.get(BillingService::class, null, null) as BillingService
                val userRepository = scope.get(UserRepository::class, null, null) as UserRepository
                val settingsRepository = scope.get(SettingsRepository::class, null, null) as SettingsRepository
                val analyticsRepository = scope.get(AnalyticsRepository::class, null, null) as AnalyticsRepository
                val taskScope = scope.get(TaskScope::class, null, null) as TaskScope
                OnboardingViewModel(navigationContext, onboardingFlow, billingService, userRepository, settingsRepository, analyticsRepository, taskScope)
            }
            5 -> {
                val scope = receiver as InjectionScope
                val context = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", Context::class.java), null, null) as Context
                AnalyticsProvider(context)
            }
            6 -> {
                val scope = receiver as InjectionScope
                val configuration = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", AnalyticsConfiguration::class.java), null, null) as AnalyticsConfiguration
                val analyticsRepository = scope.get(AnalyticsRepository::class, null, null) as AnalyticsRepository
                // This resolves the AnalyticsProvider type that branch 5 builds, so a binding for
                // it must exist in this scope before this branch can succeed.
                val provider = scope.get(AnalyticsProvider::class, null, null) as AnalyticsProvider
                val taskScope = scope.get(TaskScope::class, null, null) as TaskScope
                AnalyticsService(configuration, analyticsRepository, provider, taskScope)
            }
            7 -> {
                val scope = receiver as InjectionScope
                val context = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", Context::class.java), null, null) as Context
                AudioFocusPlayer(context)
            }
            8 -> {
                val scope = receiver as InjectionScope
                val dataSource = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", PerfStatsDataSource::class.java), null, null) as PerfStatsDataSource
                PerformanceStatsLoader(dataSource)
            }
            9 -> {
                val scope = receiver as InjectionScope
                // The File is resolved by type alone, so the single File binding in the scope
                // becomes RecordingStore's file. Branch 11 fetches the same type and passes it to
                // PerformanceViewModel.
                val file = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", File::class.java), null, null) as File
                val fileDownloader = scope.get(FileDownloader::class, null, null) as FileDownloader
                RecordingStore(file, fileDownloader)
            }
            10 -> {
                val scope = receiver as InjectionScope
                // The id is looked up as the boxed Integer class and left untyped here. It is
                // converted only after both repositories below resolve, so a bad id fails after
                // those lookups have already run.
                val id = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$viewModel", parameters as InjectionParameters, "it", Int::class.javaObjectType), null, null)
                val userRepository = scope.get(UserRepository::class, null, null) as UserRepository
                val recommendationRepository = scope.get(RecommendationRepository::class, null, null) as RecommendationRepository
                // A value that is not a Number throws here, and so does null. Other Number types
                // are narrowed: 42L gives 42, 3.9 gives 3, and 4294967297L wraps to 1.
                val intValue = (id as Number).toInt()
                Intrinsics.checkNotNullParameter(userRepository, "userRepository")
                Intrinsics.checkNotNullParameter(recommendationRepository, "recommendationRepository")
                // The id goes into the fetch object rather than the view model.
                // PerfSummaryViewModel receives it only through fetch.
                val fetch = PerfSummaryFetchCoroutine(intValue, recommendationRepository, null)
                PerfSummaryViewModel(userRepository, null, fetch)
            }
            11 -> {
                val scope = receiver as InjectionScope
                // This branch depends on the types built by branch 9 (RecordingStore) and branch 8
                // (PerformanceStatsLoader), so both must be resolvable here. FileDownloader and
                // File are the same types RecordingStore received in branch 9.
                val recordingStore = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$viewModel", parameters as InjectionParameters, "it", RecordingStore::class.java), null, null) as RecordingStore
                val statsLoader = scope.get(PerformanceStatsLoader::class, null, null) as PerformanceStatsLoader
                val userRepository = scope.get(UserRepository::class, null, null) as UserRepository
                val settingsRepository = scope.get(SettingsRepository::class, null, null) as SettingsRepository
                val audioPlayer = scope.get(AudioPlayer::class, null, null) as AudioPlayer
                val analyticsRepository = scope.get(AnalyticsRepository::class, null, null) as AnalyticsRepository
                val deepLinkRepository = scope.get(DeepLinkRepository::class, null, null) as DeepLinkRepository
                val fileDownloader = scope.get(FileDownloader::class, null, null) as FileDownloader
                val file = scope.get(File::class, null, null) as File
                val taskScope = scope.get(TaskScope::class, null, null) as TaskScope
                PerformanceViewModel(recordingStore, statsLoader, userRepository, settingsRepository, audioPlayer, analyticsRepository, deepLinkRepository, fileDownloader, file, taskScope)
            }
            12 -> {
                val scope = receiver as InjectionScope
                val classroomService = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", ClassroomService::class.java), null, null) as ClassroomService
                ClassroomRepositoryImpl(classroomService)
            }
            13 -> {
                val scope = receiver as InjectionScope
                val userRepository = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", UserRepository::class.java), null, null) as UserRepository
                val classroomDao = scope.get(ClassroomDao::class, null, null) as ClassroomDao
                val classroomService = scope.get(ClassroomService::class, null, null) as ClassroomService
                StudentLoader(userRepository, classroomDao, classroomService)
            }
            14 -> {
                val scope = receiver as InjectionScope
                val userRepository = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", UserRepository::class.java), null, null) as UserRepository
                val schoolDao = scope.get(SchoolDao::class, null, null) as SchoolDao
                val classroomService = scope.get(ClassroomService::class, null, null) as ClassroomService
                SchoolRepository(userRepository, schoolDao, classroomService)
            }
            15 -> {
                val scope = receiver as InjectionScope
                val collectionService = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", CollectionService::class.java), null, null) as CollectionService
                CollectionRepositoryImpl(collectionService)
            }
            16 -> {
                val scope = receiver as InjectionScope
                val practiceRepository = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", PracticeRepository::class.java), null, null) as PracticeRepository
                val groupRepository = scope.get(GroupRepository::class, null, null) as GroupRepository
                val contentRepository = scope.get(ContentRepository::class, null, null) as ContentRepository
                val settingsRepository = scope.get(SettingsRepository::class, null, null) as SettingsRepository
                val userRepository = scope.get(UserRepository::class, null, null) as UserRepository
                SessionDataLoader(practiceRepository, groupRepository, contentRepository, settingsRepository, userRepository)
            }
            17 -> {
                val scope = receiver as InjectionScope
                val perfStatsService = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", PerfStatsService::class.java), null, null) as PerfStatsService
                val perfStatsDao = scope.get(PerfStatsDao::class, null, null) as PerfStatsDao
                PerfStatsRepository(perfStatsService, perfStatsDao)
            }
            18 -> {
                val scope = receiver as InjectionScope
                val discoveryService = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", DiscoveryService::class.java), null, null) as DiscoveryService
                DiscoveryRepository(discoveryService)
            }
            19 -> {
                val scope = receiver as InjectionScope
                val listService = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", ListService::class.java), null, null) as ListService
                ListLoader(listService)
            }
            20 -> {
                val scope = receiver as InjectionScope
                val searchService = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", SearchService::class.java), null, null) as SearchService
                SearchRepository(searchService)
            }
            21 -> {
                val scope = receiver as InjectionScope
                val staticDataService = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", StaticDataService::class.java), null, null) as StaticDataService
                StaticDataRepository(staticDataService)
            }
            22 -> {
                val scope = receiver as InjectionScope
                val userRepository = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", UserRepository::class.java), null, null) as UserRepository
                val statsDao = scope.get(StatsDao::class, null, null) as StatsDao
                val statsService = scope.get(StatsService::class, null, null) as StatsService
                StatsLoader(userRepository, statsDao, statsService)
            }
            23 -> {
                val scope = receiver as InjectionScope
                Intrinsics.checkNotNullParameter(scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", VersionService::class.java), null, null) as VersionService, "service")
                VersionRepositoryImpl(0)
            }
            24 -> {
                val scope = receiver as InjectionScope
                val flagsService = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", FlagsService::class.java), null, null) as FlagsService
                FlagsRegistry(flagsService)
            }
            25 -> {
                val scope = receiver as InjectionScope
                val libraryClient = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", LibraryClient::class.java), null, null) as LibraryClient
                val instrumentDao = scope.get(InstrumentDao::class, null, null) as InstrumentDao
                val analyticsRepository = scope.get(AnalyticsRepository::class, null, null) as AnalyticsRepository
                RemoteListLoader(libraryClient, instrumentDao, analyticsRepository)
            }
            26 -> {
                val scope = receiver as InjectionScope
                val userRepository = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", UserRepository::class.java), null, null) as UserRepository
                val taskScope = scope.get(TaskScope::class, null, null) as TaskScope
                val analyticsRepository = scope.get(AnalyticsRepository::class, null, null) as AnalyticsRepository
                val accountStore = scope.get(AccountStore::class, null, null) as AccountStore
                PurchaseManager(userRepository, taskScope, analyticsRepository, accountStore)
            }
            27 -> {
                val scope = receiver as InjectionScope
                val subscriptionArgs = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", SubscriptionArgs::class.java), null, null) as SubscriptionArgs
                val settingsRepository = scope.get(SettingsRepository::class, null, null) as SettingsRepository
                val storeClient = scope.get(StoreClient::class, null, null) as StoreClient
                val analyticsRepository = scope.get(AnalyticsRepository::class, null, null) as AnalyticsRepository
                val userRepository = scope.get(UserRepository::class, null, null) as UserRepository
                val context = scope.get(Context::class, null, null) as Context
                val taskScope = scope.get(TaskScope::class, null, null) as TaskScope
                SubscriptionViewModel(subscriptionArgs, settingsRepository, storeClient, analyticsRepository, userRepository, context, taskScope)
            }
            28 -> {
                val scope = receiver as InjectionScope
                val params = parameters as InjectionParameters
                Intrinsics.checkNotNullParameter(scope, "\$this\$single")
                Intrinsics.checkNotNullParameter(params, "it")
                DeepLinkViewModel()
            }
            else -> {
                // This branch is reached for index 29 and for every other value outside 0 to 28.
                // It resolves the DeepLinkViewModel type that branch 28 builds.
                val scope = receiver as InjectionScope
                val deepLinkViewModel = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", DeepLinkViewModel::class.java), null, null) as DeepLinkViewModel
                DeepLinkHandler(deepLinkViewModel)
            }
        }
    }
}
