// The definitions of ServiceFactory whose classes no source holds under any name (README says which):
// 1 AnalyticsTracker, 10 PerfSummaryViewModel, 16 SessionDataLoader, 25 the LibraryClient list loader and
// 27 SubscriptionViewModel; 24 builds FlagsRegistry, a copy of library internals. Each goes back into
// ServiceFactory once its class compiles.

import android.content.Context
import app.api.ApiSession
import app.data.FlagsRegistry
import app.data.dao.InstrumentDao
import app.library.LibraryClient
import app.network.FlagsService
import app.repository.ContentRepository
import app.repository.GroupRepository
import app.repository.PracticeRepository
import app.repository.RecommendationRepository
import app.repository.SettingsRepository
import repository.UserRepository
import app.session.SessionManager
import app.sessiondata.SessionDataLoader
import app.store.StoreClient
import app.subscription.SubscriptionArgs
import app.subscription.SubscriptionViewModel
import app.performance.ui.PerfSummaryFetchCoroutine
import app.summary.PerfSummaryViewModel
import app.tracker.AnalyticsTracker
import app.analytics.AnalyticsRepository
import app.util.BeanInjector
import concurrency.TaskScope
import injection.InjectionScope
import injection.params.InjectionParameters
import kotlin.jvm.internal.Intrinsics

            /**
             * Definition 1 builds an AnalyticsTracker from the session that this lookup resolves
             * and the app's single SessionManager.
             */
            1 -> {
                val scope = receiver as InjectionScope
                // The receiver is the injection scope. Only the first lookup hands over the
                // injection parameters, through BeanInjector.kotlinClassOf; each later lookup asks
                // the scope by class alone.
                val apiSession = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", ApiSession::class.java), null, null) as ApiSession
                val sessionManager = scope.get(SessionManager::class, null, null) as SessionManager
                AnalyticsTracker(apiSession, sessionManager)
            }
            /**
             * Definition 10 builds a view model for one item. Its Int id comes from the injection
             * parameters, so every caller must supply it.
             */
            10 -> {
                val scope = receiver as InjectionScope
                // The boxed Integer class is used because an id passed as a parameter arrives
                // boxed, not as a primitive int.
                val id = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$viewModel", parameters as InjectionParameters, "it", Int::class.javaObjectType), null, null)
                val userRepository = scope.get(UserRepository::class, null, null) as UserRepository
                val recommendationRepository = scope.get(RecommendationRepository::class, null, null) as RecommendationRepository
                // The id is cast to Number before toInt, so any numeric box is accepted. A missing
                // or non-numeric id throws here.
                val intValue = (id as Number).toInt()
                // These checks throw with the parameter's name if a repository is null, before any
                // object is built.
                Intrinsics.checkNotNullParameter(userRepository, "userRepository")
                Intrinsics.checkNotNullParameter(recommendationRepository, "recommendationRepository")
                // The fetch gets the id and the recommendations source. The view model gets the
                // user repository and the fetch, with null in its middle argument.
                val fetch = PerfSummaryFetchCoroutine(intValue, recommendationRepository, null)
                PerfSummaryViewModel(userRepository, null, fetch)
            }
            /**
             * Definition 16 gathers five repositories: practice, group, content, settings and
             * user.
             */
            16 -> {
                val scope = receiver as InjectionScope
                // The practice repository is the lookup that carries the injection parameters.
                val practiceRepository = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", PracticeRepository::class.java), null, null) as PracticeRepository
                val groupRepository = scope.get(GroupRepository::class, null, null) as GroupRepository
                val contentRepository = scope.get(ContentRepository::class, null, null) as ContentRepository
                val settingsRepository = scope.get(SettingsRepository::class, null, null) as SettingsRepository
                val userRepository = scope.get(UserRepository::class, null, null) as UserRepository
                // The constructor takes the repositories positionally, in the same order as they
                // are looked up above.
                SessionDataLoader(practiceRepository, groupRepository, contentRepository, settingsRepository, userRepository)
            }
            /**
             * Definition 24 builds FlagsRegistry on top of the flags service.
             */
            24 -> {
                val scope = receiver as InjectionScope
                val flagsService = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", FlagsService::class.java), null, null) as FlagsService
                FlagsRegistry(flagsService)
            }
            /**
             * Definition 25 builds RemoteListLoader from the library client, the instrument DAO
             * and the analytics repository.
             */
            25 -> {
                val scope = receiver as InjectionScope
                val libraryClient = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", LibraryClient::class.java), null, null) as LibraryClient
                val instrumentDao = scope.get(InstrumentDao::class, null, null) as InstrumentDao
                val analyticsRepository = scope.get(AnalyticsRepository::class, null, null) as AnalyticsRepository
                RemoteListLoader(libraryClient, instrumentDao, analyticsRepository)
            }
            /**
             * Definition 27 builds the subscription view model from seven dependencies. Its
             * arguments come first, from the injection parameters.
             */
            27 -> {
                val scope = receiver as InjectionScope
                val subscriptionArgs = scope.get(BeanInjector.kotlinClassOf(scope, "\$this\$single", parameters as InjectionParameters, "it", SubscriptionArgs::class.java), null, null) as SubscriptionArgs
                val settingsRepository = scope.get(SettingsRepository::class, null, null) as SettingsRepository
                val storeClient = scope.get(StoreClient::class, null, null) as StoreClient
                val analyticsRepository = scope.get(AnalyticsRepository::class, null, null) as AnalyticsRepository
                val userRepository = scope.get(UserRepository::class, null, null) as UserRepository
                // The Android Context is looked up by class like the other dependencies, so the
                // scope must provide one.
                val context = scope.get(Context::class, null, null) as Context
                val taskScope = scope.get(TaskScope::class, null, null) as TaskScope
                // The arguments keep the lookup order: args, settings, store, analytics, user,
                // context and task scope.
                SubscriptionViewModel(subscriptionArgs, settingsRepository, storeClient, analyticsRepository, userRepository, context, taskScope)
            }
