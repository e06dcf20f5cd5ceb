// DependencyRegistrar's kinds that wait on what they register (README says which): Koin module bodies and bind
// options for some forty classes that no source holds (the metronome, tuner, midi, practice, score and player
// modules), the JSON builder block (shrunk JsonBuilder members) and the response validator (ResponseExceptionHandlers).
// Each goes back into DependencyRegistrar once what it names compiles.
import accompaniment.AccompanimentDefinitions
import accompaniment.accompanimentModule
import account.accountModule
import analytics.analyticsModule
import audio.AudioFocus
import audio.AudioSession
import audioengine.AudioEnginePlaybackController
import auth.AuthTokenStore
import beat.BeatScheduler
import billing.BillingRepository
import billing.BillingRepositoryImpl
import browse.BrowseViewModel
import cache.ScoreCache
import catalog.CatalogDetailViewModel
import catalog.CatalogViewModel
import click.ClickMetronome
import com.velratix.metronaut.core.database.AppDatabase
import dao.PieceDao
import dao.RecordingDao
import dao.ScoreDao
import dao.SessionDao
import dao.SettingDao
import download.downloadModule
import feedback.feedbackModule
import home.HomeViewModel
import input.InputListener
import input.InputSource
import io.ktor.client.plugins.CallRequestExceptionHandler
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.logging.DEFAULT
import io.ktor.client.plugins.logging.LogLevel
import io.ktor.client.plugins.logging.Logger
import io.ktor.client.plugins.logging.LoggingConfig
import library.LibraryViewModel
import metronome.Metronome
import midi.midiModule
import network.NetworkDefinitions
import network.ResponseExceptionHandlers
import network.networkModule
import notification.notificationModule
import definition.BeanDefinition
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.module.dsl.onOptions
import app.results.ui.ParamsRequestHandler
import playback.PlaybackController
import player.PlayerDefinitions
import player.playerModule
import practice.PracticeResultViewModel
import practice.PracticeSetupViewModel
import practice.PracticeViewModel
import profile.ProfileStore
import app.account2.ProfileViewModel
import purchase.purchaseModule
import recorder.recorderModule
import remote.RemoteConfig
import repository.AccountRepository
import repository.AccountRepositoryImpl
import app.network.CatalogRepository
import repository.CatalogRepositoryImpl
import repository.FavoritesRepository
import repository.FavoritesRepositoryImpl
import repository.FeedbackRepository
import repository.FeedbackRepositoryImpl
import repository.PieceRepository
import repository.PieceRepositoryImpl
import repository.PlaylistRepository
import repository.PlaylistRepositoryImpl
import repository.ProgressRepository
import repository.ProgressRepositoryImpl
import repository.RecordingRepository
import repository.RecordingRepositoryImpl
import repository.ScoreRepository
import repository.ScoreRepositoryImpl
import repository.SessionRepository
import repository.SessionRepositoryImpl
import repository.SettingsRepository
import repository.SettingsRepositoryImpl
import rhythm.rhythmModule
import app.widgets.SearchViewModel
import settings.settingsModule
import setup.InstanceDefinitions
import storage.DownloadRepository
import storage.DownloadRepositoryImpl
import storage.FileStorage
import sync.SyncManager
import tempo.TempoDetector
import tempo.TempoTracker
import timing.TimingClock
import tuner.tunerModule
import usecase.LoadScoreUseCase
import usecase.SaveScoreUseCase
import usecaseimpl.LoadScoreInteractor
import usecaseimpl.SaveScoreInteractor

            /**
             * Each selector expects one kind of argument. The option selectors such as this one
             * take a BeanDefinition. Selectors 2, 3, 5, 7, 8, 11 and 12 take a Module, and 19, 20
             * and 21 take their own configuration objects. Pairing a selector with the wrong
             * argument fails at the first cast with ClassCastException.
             */
            0 -> {
                val definition = arg as BeanDefinition<*>
                // Option branches append one extra type to secondaryTypes and keep any already
                // present. Koin then also resolves the definition when this interface is
                // requested.
                definition.secondaryTypes += InputSource::class
            }
            /**
             * secondaryTypes is a read-only List held in a var, so += builds a new list with the
             * type at the end and reassigns the field. Running the same selector twice on one
             * definition would list the type twice.
             */
            1 -> {
                val definition = arg as BeanDefinition<*>
                // Koin does not check that the definition's class implements the added type. A
                // mismatch surfaces as ClassCastException only when the instance is requested
                // under that type.
                definition.secondaryTypes += InputListener::class
            }
            /**
             * Koin creates a single on its first request, not when it is declared here. The order
             * of these six lines therefore does not decide which instance is built first.
             */
            2 -> {
                val module = arg as Module
                // Erasure makes the cast to Definition<AppDatabase> unchecked, so it never fails
                // here. A lambda that produces another type only throws ClassCastException once
                // the instance is resolved and used. The same holds for every Definition cast in
                // this class.
                module.single<AppDatabase>(definition = InstanceDefinitions(14) as Definition<AppDatabase>)
                module.single<ScoreDao>(definition = InstanceDefinitions(15) as Definition<ScoreDao>)
                module.single<SessionDao>(definition = InstanceDefinitions(16) as Definition<SessionDao>)
                module.single<RecordingDao>(definition = InstanceDefinitions(17) as Definition<RecordingDao>)
                module.single<PieceDao>(definition = InstanceDefinitions(18) as Definition<PieceDao>)
                module.single<SettingDao>(definition = InstanceDefinitions(19) as Definition<SettingDao>)
            }
            /**
             * DependencyRegistrar(4) is handed to onOptions as the options block, so Koin runs it
             * against this definition and control enters branch 4 of this same when. Koin indexes
             * secondary types right after that block returns, so the interface must be added
             * inside onOptions. Appending to secondaryTypes later would not make the type
             * resolvable.
             */
            3 -> {
                val module = arg as Module
                // Selector 4 also registers this singleton as PlaybackController, so a request for
                // either type gets the one shared instance.
                module.single<AudioEnginePlaybackController>(
                    definition = PlayerDefinitions(2, 26) as Definition<AudioEnginePlaybackController>,
                ).onOptions(DependencyRegistrar(4))
            }
            /**
             * Selector 3 passes the AudioEnginePlaybackController definition here.
             */
            4 -> {
                val definition = arg as BeanDefinition<*>
                definition.secondaryTypes += PlaybackController::class
            }
            /**
             * Same pattern as selector 3: the single is declared, then selector 6 adds its
             * interface before Koin indexes the definition.
             */
            5 -> {
                val module = arg as Module
                // Selector 6 also registers this singleton as Metronome, so ClickMetronome and
                // Metronome resolve to the same object.
                module.single<ClickMetronome>(
                    definition = PlayerDefinitions(2, 27) as Definition<ClickMetronome>,
                ).onOptions(DependencyRegistrar(6))
            }
            6 -> {
                val definition = arg as BeanDefinition<*>
                definition.secondaryTypes += Metronome::class
            }
            /**
             * PlayerDefinitions(2, n) is used only with n from 26 to 29 across this when: 26 in
             * selector 3, 27 in selector 5, and 28 and 29 here. None of these four singles gets an
             * option block, so in this module each resolves only under the class in its type
             * argument.
             */
            7 -> {
                val module = arg as Module
                module.single<TempoDetector>(definition = PlayerDefinitions(2, 28) as Definition<TempoDetector>)
                module.single<BeatScheduler>(definition = PlayerDefinitions(2, 29) as Definition<BeatScheduler>)
                module.single<TimingClock>(definition = AccompanimentDefinitions(2, 0) as Definition<TimingClock>)
                module.single<TempoTracker>(definition = AccompanimentDefinitions(2, 1) as Definition<TempoTracker>)
            }
            8 -> {
                val module = arg as Module
                // This is a factory, not a single. Every resolution of LoadScoreInteractor, or of
                // LoadScoreUseCase through selector 9, builds a new instance.
                module.factory<LoadScoreInteractor>(
                    definition = AccompanimentDefinitions(2, 2) as Definition<LoadScoreInteractor>,
                ).onOptions(DependencyRegistrar(9))
                // Like the line above, this is a factory whose option block is selector 10.
                // Requests for SaveScoreUseCase also build a new SaveScoreInteractor each time.
                module.factory<SaveScoreInteractor>(
                    definition = AccompanimentDefinitions(2, 3) as Definition<SaveScoreInteractor>,
                ).onOptions(DependencyRegistrar(10))
            }
            /**
             * Selector 8 passes the LoadScoreInteractor factory definition here. A secondary type
             * on a factory still runs the factory lambda on every get.
             */
            9 -> {
                val definition = arg as BeanDefinition<*>
                definition.secondaryTypes += LoadScoreUseCase::class
            }
            10 -> {
                val definition = arg as BeanDefinition<*>
                definition.secondaryTypes += SaveScoreUseCase::class
            }
            11 -> {
                val module = arg as Module
                // Loading this module also loads every module listed here, so they all become
                // available together with the definitions below.
                module.includes(
                    analyticsModule, midiModule, purchaseModule, networkModule, accountModule, dataModule,
                    playerModule, recorderModule, settingsModule, rhythmModule, tunerModule, feedbackModule,
                    downloadModule, accompanimentModule, notificationModule,
                )
                // AccompanimentDefinitions(2, n) takes each n from 0 to 29 exactly once in this
                // when: 0 and 1 in selector 7, 2 and 3 in selector 8, 4 to 16 in this branch, and
                // 17 to 29 in selector 12. A new definition number has to avoid all of these.
                module.single<AudioSession>(definition = AccompanimentDefinitions(2, 4) as Definition<AudioSession>)
                module.single<AudioFocus>(definition = AccompanimentDefinitions(2, 5) as Definition<AudioFocus>)
                // View models are registered as factories, so each request builds a fresh
                // instance. AudioSession, AudioFocus and ProfileStore in this block are singles
                // and are shared.
                module.factory<BrowseViewModel>(definition = AccompanimentDefinitions(2, 8) as Definition<BrowseViewModel>)
                module.factory<CatalogViewModel>(definition = AccompanimentDefinitions(2, 9) as Definition<CatalogViewModel>)
                module.factory<CatalogDetailViewModel>(
                    definition = AccompanimentDefinitions(2, 10) as Definition<CatalogDetailViewModel>,
                )
                // SearchViewModel is the one factory in this branch built from
                // InstanceDefinitions. The others use AccompanimentDefinitions with second
                // arguments 7 to 16.
                module.factory<SearchViewModel>(definition = InstanceDefinitions(20) as Definition<SearchViewModel>)
                module.factory<LibraryViewModel>(definition = AccompanimentDefinitions(2, 11) as Definition<LibraryViewModel>)
                // ParamsRequestHandler is also a factory, so it gets a new instance on every
                // request like the view models around it.
                module.factory<ParamsRequestHandler>(
                    definition = AccompanimentDefinitions(2, 12) as Definition<ParamsRequestHandler>,
                )
                module.factory<HomeViewModel>(definition = AccompanimentDefinitions(2, 13) as Definition<HomeViewModel>)
                module.factory<PracticeViewModel>(definition = AccompanimentDefinitions(2, 14) as Definition<PracticeViewModel>)
                module.factory<PracticeSetupViewModel>(
                    definition = AccompanimentDefinitions(2, 15) as Definition<PracticeSetupViewModel>,
                )
                module.factory<PracticeResultViewModel>(
                    definition = AccompanimentDefinitions(2, 16) as Definition<PracticeResultViewModel>,
                )
                // ProfileViewModel is declared before ProfileStore. Definitions are looked up when
                // requested, not when declared, so a ProfileStore dependency is still found.
                module.factory<ProfileViewModel>(definition = AccompanimentDefinitions(2, 7) as Definition<ProfileViewModel>)
                module.single<ProfileStore>(definition = AccompanimentDefinitions(2, 6) as Definition<ProfileStore>)
            }
            /**
             * Selector 12 registers storage, sync, remote config and thirteen repository
             * implementations, all as singles. Every one of them is built at most once per Koin
             * context.
             */
            12 -> {
                val module = arg as Module
                module.single<db.d_2>(definition = InstanceDefinitions(21) as Definition<db.d_2>)
                // NetworkDefinitions(2, n) supplies five singles in this branch, with n from 0 to
                // 4 in declaration order: AuthTokenStore, FileStorage, ScoreCache, SyncManager and
                // RemoteConfig.
                module.single<AuthTokenStore>(definition = NetworkDefinitions(2, 0) as Definition<AuthTokenStore>)
                module.single<FileStorage>(definition = NetworkDefinitions(2, 1) as Definition<FileStorage>)
                module.single<ScoreCache>(definition = NetworkDefinitions(2, 2) as Definition<ScoreCache>)
                // Each repository implementation is registered under its concrete type. Its
                // onOptions selector adds the interface as a secondary type, so
                // get<ScoreRepository>() returns this same singleton. The selectors are not
                // sequential: 27, 28 and 29 come first, then 13 to 18, then 23 to 26. A new
                // interface binding needs its own branch above the else.
                module.single<ScoreRepositoryImpl>(
                    definition = AccompanimentDefinitions(2, 21) as Definition<ScoreRepositoryImpl>,
                ).onOptions(DependencyRegistrar(27))
                module.single<DownloadRepositoryImpl>(
                    definition = AccompanimentDefinitions(2, 22) as Definition<DownloadRepositoryImpl>,
                ).onOptions(DependencyRegistrar(28))
                module.single<RecordingRepositoryImpl>(
                    definition = AccompanimentDefinitions(2, 23) as Definition<RecordingRepositoryImpl>,
                ).onOptions(DependencyRegistrar(29))
                module.single<SessionRepositoryImpl>(
                    definition = AccompanimentDefinitions(2, 24) as Definition<SessionRepositoryImpl>,
                ).onOptions(DependencyRegistrar(13))
                module.single<PieceRepositoryImpl>(
                    definition = AccompanimentDefinitions(2, 25) as Definition<PieceRepositoryImpl>,
                ).onOptions(DependencyRegistrar(14))
                module.single<BillingRepositoryImpl>(
                    definition = AccompanimentDefinitions(2, 26) as Definition<BillingRepositoryImpl>,
                ).onOptions(DependencyRegistrar(15))
                module.single<SettingsRepositoryImpl>(
                    definition = AccompanimentDefinitions(2, 27) as Definition<SettingsRepositoryImpl>,
                ).onOptions(DependencyRegistrar(16))
                module.single<AccountRepositoryImpl>(
                    definition = AccompanimentDefinitions(2, 28) as Definition<AccountRepositoryImpl>,
                ).onOptions(DependencyRegistrar(17))
                module.single<ProgressRepositoryImpl>(
                    definition = AccompanimentDefinitions(2, 29) as Definition<ProgressRepositoryImpl>,
                ).onOptions(DependencyRegistrar(18))
                // The last four repositories use selectors 23 to 26. Selectors 19, 20 and 21 cast
                // their argument to non-BeanDefinition types, so reusing one of them here would
                // throw ClassCastException when onOptions runs. Selector 22 has no branch and
                // would fall to the else branch, adding RecordingRepository instead.
                module.single<PlaylistRepositoryImpl>(
                    definition = AccompanimentDefinitions(2, 17) as Definition<PlaylistRepositoryImpl>,
                ).onOptions(DependencyRegistrar(23))
                module.single<CatalogRepositoryImpl>(
                    definition = AccompanimentDefinitions(2, 18) as Definition<CatalogRepositoryImpl>,
                ).onOptions(DependencyRegistrar(24))
                module.single<FavoritesRepositoryImpl>(
                    definition = AccompanimentDefinitions(2, 19) as Definition<FavoritesRepositoryImpl>,
                ).onOptions(DependencyRegistrar(25))
                // SyncManager gets no option block, so it resolves only as SyncManager.
                module.single<SyncManager>(definition = NetworkDefinitions(2, 3) as Definition<SyncManager>)
                module.single<FeedbackRepositoryImpl>(
                    definition = AccompanimentDefinitions(2, 20) as Definition<FeedbackRepositoryImpl>,
                ).onOptions(DependencyRegistrar(26))
                module.single<RemoteConfig>(definition = NetworkDefinitions(2, 4) as Definition<RemoteConfig>)
                module.single<Kd.d_2>(definition = InstanceDefinitions(22) as Definition<Kd.d_2>)
            }
            /**
             * Selectors 13 to 18 each receive the definition whose onOptions named them in
             * selector 12. For example, 13 gets SessionRepositoryImpl's definition and 18 gets
             * ProgressRepositoryImpl's.
             */
            13 -> {
                val definition = arg as BeanDefinition<*>
                definition.secondaryTypes += SessionRepository::class
            }
            14 -> {
                val definition = arg as BeanDefinition<*>
                definition.secondaryTypes += PieceRepository::class
            }
            15 -> {
                val definition = arg as BeanDefinition<*>
                definition.secondaryTypes += BillingRepository::class
            }
            16 -> {
                val definition = arg as BeanDefinition<*>
                definition.secondaryTypes += SettingsRepository::class
            }
            17 -> {
                val definition = arg as BeanDefinition<*>
                definition.secondaryTypes += AccountRepository::class
            }
            18 -> {
                val definition = arg as BeanDefinition<*>
                definition.secondaryTypes += ProgressRepository::class
            }
            19 -> {
                // JSON configuration block
                val builder = arg as Kd.i_2
                builder.f = true
                builder.c = true
                builder.b = false
                builder.n = Kd.x_2.a
                builder.a = true
            }
            /**
             * This runs inside the configuration of Ktor's HttpCallValidator plugin. The handler
             * registered here is called when a request made through that client throws.
             */
            20 -> {
                val config = arg as HttpCallValidatorConfig
                // The handler receives the request that failed as well as the exception.
                config.handleResponseExceptionWithRequest(
                    ResponseExceptionHandlers(3, null) as CallRequestExceptionHandler,
                )
            }
            21 -> {
                val config = arg as kb.c_2
                config.a(kb.f_2.i, null)
                config.a(kb.f_2.e, null)
            }
            /**
             * Selectors 23 to 26 receive, in order, the PlaylistRepositoryImpl,
             * CatalogRepositoryImpl, FavoritesRepositoryImpl and FeedbackRepositoryImpl
             * definitions from selector 12.
             */
            23 -> {
                val definition = arg as BeanDefinition<*>
                definition.secondaryTypes += PlaylistRepository::class
            }
            24 -> {
                val definition = arg as BeanDefinition<*>
                // CatalogRepository comes from app.network while CatalogRepositoryImpl comes from
                // repository. The binding works only if the implementation class really implements
                // this interface, and that is checked only when an instance is requested as
                // CatalogRepository.
                definition.secondaryTypes += CatalogRepository::class
            }
            25 -> {
                val definition = arg as BeanDefinition<*>
                definition.secondaryTypes += FavoritesRepository::class
            }
            26 -> {
                val definition = arg as BeanDefinition<*>
                definition.secondaryTypes += FeedbackRepository::class
            }
            /**
             * Selector 12 passes the ScoreRepositoryImpl definition here. In selector 12 this is
             * the first repository bound to an interface.
             */
            27 -> {
                val definition = arg as BeanDefinition<*>
                definition.secondaryTypes += ScoreRepository::class
            }
            /**
             * Selector 12 passes the DownloadRepositoryImpl definition here. Its interface comes
             * from the storage package, not from repository like the other repository interfaces.
             */
            28 -> {
                val definition = arg as BeanDefinition<*>
                definition.secondaryTypes += DownloadRepository::class
            }
            else -> {
                // This branch handles 29, which case 12 passes for RecordingRepositoryImpl. It
                // also handles every selector not matched above, including negatives and values
                // above 28, so any such selector adds a RecordingRepository binding to the
                // definition it receives.
                val definition = arg as BeanDefinition<*>
                // Selector 22 has no branch of its own and also lands here. Any BeanDefinition
                // passed with it would gain RecordingRepository as a secondary type.
                definition.secondaryTypes += RecordingRepository::class
            }
