// DiLambda's Koin kinds, out of the build: the app's modules (kinds 2, 5, 7, 17) and bind options (6, 18 to 28,
// else) as Koin's module DSL compiles them (BeanDefinition, SingleInstanceFactory, indexPrimaryType and
// createdAtStart inlined). Their source form is di.mainModule and app.di.dataModule, which hand on to the same
// definitions: ConstructorLambdas(2, k) is app.signin.ServiceFactory(2, k). README says more.
import android.content.SharedPreferences
import app.audio.AudioFocusPlayer
import app.audio.AudioSessionCallbacks
import app.audio2.AudioConverter
import app.audio2.PerformanceStatsLoader
import app.billing.flow.ReleaseCallbacks
import experiments.NetworkMonitor
import app.crash.CrashReporter
import app.data.ClassroomRepositoryImpl
import app.data.CollectionRepositoryImpl
import app.data.FlagsRegistry
import app.data.ListLoader
import app.data.PerfStatsRepository
import app.data.ProgressRepository
import app.data.RemoteListLoader
import app.data.SchoolRepository
import app.data.StatsLoader
import app.data.StaticDataRepository as DataStaticDataRepository
import app.data.StudentLoader
import app.data.UserRepository as DataUserRepository
import app.data.VersionRepositoryImpl
import app.di.DependencyRegistrar
import app.modules.DefinitionLambdas
import app.network2.NetworkConfiguration
import app.network2.NetworkModule
import app.performance.ClefListener
import app.performance.ui.PerformanceUiModule
import app.performance2.PerformanceEvent
import app.performance2.PerformanceViewModel
import app.reading.ReadingRepository
import app.repository.AuthRepository
import app.repository.ClassroomRepository
import app.repository.CollectionRepository
import app.repository.LessonRepository
import app.repository.ProfileRepository
import app.repository.SettingsRepository
import app.repository.StaticDataRepository
import app.repository.ThemeRepository
import repository.UserRepository
import app.repository.VersionRepository
import app.repository.WidgetsRepository
import app.session.SessionManager
import app.signin.AppleSignInConfiguration
import app.signin.ConstructorLambdas
import app.signin.GoogleSignInConfiguration
import java.io.File
import kotlin.reflect.KClass

            /**
             * Branch 2 builds six definitions in a fixed order: SessionManager,
             * NetworkConfiguration, NetworkMonitor, CrashReporter, AppleSignInConfiguration and
             * GoogleSignInConfiguration. They pair with DefinitionLambdas 5 to 10 in the same
             * order. All use the singleton kind, and none gets options or a ce.d_2 call.
             */
            2 -> {
                // The cast comes first, so a p1 of any other type throws ClassCastException before
                // any definition is built.
                p1 as ge.a_2
                val rootScope = ke.a_2.c
                val singleton = ce.c_2.Singleton
                // The same empty list goes in the last slot of every ce.b_2 call. Secondary types
                // reach a definition only afterwards, through the option bodies in branches 6, 18
                // to 28 and the else branch.
                val noTypes = emptyList<KClass<*>>()
                // Each definition passes five values in this order: the root scope, the class, its
                // lambda, the kind and the empty type list.
                val beanFactory0 = ee.c_2(
                    ce.b_2(
                        rootScope,
                        SessionManager::class,
                        DefinitionLambdas(5),
                        singleton,
                        noTypes
                    )
                )
                // Each singleton in this branch goes through p1.a first and through p1.b only when
                // createdAtStart holds. The same pair repeats for every type, so a new definition
                // added here should follow that order.
                p1.a(beanFactory0)
                // Read once and reused for every following definition.
                val createdAtStart = p1.a
                if (createdAtStart) p1.b(beanFactory0)
                val beanFactory1 = ee.c_2(
                    ce.b_2(
                        rootScope,
                        NetworkConfiguration::class,
                        DefinitionLambdas(6),
                        singleton,
                        noTypes
                    )
                )
                p1.a(beanFactory1)
                // Because the flag is shared, either all six definitions of branch 2 go through
                // p1.b or none do.
                if (createdAtStart) p1.b(beanFactory1)
                val beanFactory2 = ee.c_2(
                    ce.b_2(
                        rootScope,
                        NetworkMonitor::class,
                        DefinitionLambdas(7),
                        singleton,
                        noTypes
                    )
                )
                p1.a(beanFactory2)
                if (createdAtStart) p1.b(beanFactory2)
                // CrashReporter and the two sign-in configurations take the same two steps, with
                // DefinitionLambdas 8, 9 and 10.
                val beanFactory3 = ee.c_2(
                    ce.b_2(
                        rootScope,
                        CrashReporter::class,
                        DefinitionLambdas(8),
                        singleton,
                        noTypes
                    )
                )
                p1.a(beanFactory3)
                if (createdAtStart) p1.b(beanFactory3)
                val beanFactory4 = ee.c_2(
                    ce.b_2(
                        rootScope,
                        AppleSignInConfiguration::class,
                        DefinitionLambdas(9),
                        singleton,
                        noTypes
                    )
                )
                p1.a(beanFactory4)
                if (createdAtStart) p1.b(beanFactory4)
                val beanFactory5 = ee.c_2(
                    ce.b_2(
                        rootScope,
                        GoogleSignInConfiguration::class,
                        DefinitionLambdas(10),
                        singleton,
                        noTypes
                    )
                )
                p1.a(beanFactory5)
                if (createdAtStart) p1.b(beanFactory5)
                Unit
            }
            /**
             * Branch 5 first includes NetworkModule.module and then builds six definitions. Four
             * are singletons: PerformanceStatsLoader, File, AudioFocusPlayer and AudioConverter.
             * Two are factories: PerformanceUiModule and PerformanceViewModel. File is the only
             * one made through DefinitionLambdas; the rest use ConstructorLambdas with first
             * argument 2.
             */
            5 -> {
                p1 as ge.a_2
                // NetworkModule.module is a ge.a_2 too, and it is added to p1.f before any
                // definition in this branch is built.
                p1.f.addAll(
                    arrayOf<ge.a_2>(
                        NetworkModule.module
                    )
                )
                val rootScope = ke.a_2.c
                val singleton = ce.c_2.Singleton
                val noTypes = emptyList<KClass<*>>()
                val beanFactory0 = ee.c_2(
                    ce.b_2(
                        rootScope,
                        PerformanceStatsLoader::class,
                        ConstructorLambdas(2, 8),
                        singleton,
                        noTypes
                    )
                )
                p1.a(beanFactory0)
                // This flag belongs to branch 5's own p1 and is read after the first p1.a call. It
                // governs the four singletons only.
                val createdAtStart = p1.a
                if (createdAtStart) p1.b(beanFactory0)
                // Every definition in this branch, unlike those in branches 2 and 7, also goes
                // through ce.d_2. Its result is kept only where options follow, as for
                // AudioFocusPlayer.
                ce.d_2(p1, beanFactory0)
                // The Factory definitions are built with ee.a_2 instead of ee.c_2 and are never
                // passed to p1.b, so createdAtStart has no effect on them.
                val factoryKind = ce.c_2.Factory
                val beanFactory1 = ee.a_2(
                    ce.b_2(
                        rootScope,
                        PerformanceUiModule::class,
                        ConstructorLambdas(2, 10),
                        factoryKind,
                        noTypes
                    )
                )
                // Factories still go through p1.a and then ce.d_2, in the same order as the
                // singletons.
                p1.a(beanFactory1)
                ce.d_2(p1, beanFactory1)
                val beanFactory2 = ee.a_2(
                    ce.b_2(
                        rootScope,
                        PerformanceViewModel::class,
                        ConstructorLambdas(2, 11),
                        factoryKind,
                        noTypes
                    )
                )
                p1.a(beanFactory2)
                ce.d_2(p1, beanFactory2)
                // File is built with ee.c_2 and the singleton kind like the loaders, but through
                // DefinitionLambdas(11), the family that branches 2 and 7 use.
                val beanFactory3 = ee.c_2(
                    ce.b_2(
                        rootScope,
                        File::class,
                        DefinitionLambdas(11),
                        singleton,
                        noTypes
                    )
                )
                p1.a(beanFactory3)
                if (createdAtStart) p1.b(beanFactory3)
                // DiLambda(6) runs branch 6, the AudioSessionCallbacks body, on the result of
                // ce.d_2 for AudioFocusPlayer once u8.a_2.H receives it. Renumbering branch 6
                // would attach a different body here.
                val options4 = DiLambda(6)
                // AudioFocusPlayer is built fifth but gets ConstructorLambdas(2, 7), the lowest
                // number in this branch. The numbers do not follow the order of definitions here.
                val beanFactory4 = ee.c_2(
                    ce.b_2(
                        rootScope,
                        AudioFocusPlayer::class,
                        ConstructorLambdas(2, 7),
                        singleton,
                        noTypes
                    )
                )
                p1.a(beanFactory4)
                if (createdAtStart) p1.b(beanFactory4)
                // This ce.d_2 call replaces the bare call the other definitions make, so
                // AudioFocusPlayer still goes through ce.d_2 exactly once, after p1.a and the
                // optional p1.b.
                u8.a_2.H(ce.d_2(p1, beanFactory4), options4)
                val beanFactory5 = ee.c_2(
                    ce.b_2(
                        rootScope,
                        AudioConverter::class,
                        ConstructorLambdas(2, 9),
                        singleton,
                        noTypes
                    )
                )
                p1.a(beanFactory5)
                if (createdAtStart) p1.b(beanFactory5)
                // AudioConverter is last and has no options, so its ce.d_2 result is dropped, as
                // for PerformanceStatsLoader.
                ce.d_2(p1, beanFactory5)
                Unit
            }
            /**
             * Branch 6 is the body that branch 5 attaches to AudioFocusPlayer through DiLambda(6).
             * Unlike 18 to 28, branch 17 does not use it.
             */
            6 -> {
                // Branches 6 and 18 to 28, plus the else branch, all have this shape and differ
                // only in the class passed to p3.a_2.n. Each one rewrites p1.e from its current
                // value, so applying the same body twice calls n twice.
                p1 as ce.b_2<*>
                // Adds a secondary type the definition is also bound to.
                p1.e = p3.a_2.n(AudioSessionCallbacks::class.java, p1.e, "<set-?>")
                Unit
            }
            /**
             * Branch 7 builds two singletons: sd.D_2 with DefinitionLambdas(12) and
             * SharedPreferences with DefinitionLambdas(13). Like branch 2, it makes no ce.d_2 call
             * and applies no options.
             */
            7 -> {
                p1 as ge.a_2
                val rootScope = ke.a_2.c
                val singleton = ce.c_2.Singleton
                val noTypes = emptyList<KClass<*>>()
                val beanFactory0 = ee.c_2(
                    ce.b_2(
                        rootScope,
                        sd.D_2::class,
                        DefinitionLambdas(12),
                        singleton,
                        noTypes
                    )
                )
                p1.a(beanFactory0)
                val createdAtStart = p1.a
                // As in branches 2, 5 and 17, the flag is read after the first p1.a call.
                if (createdAtStart) p1.b(beanFactory0)
                val beanFactory1 = ee.c_2(
                    ce.b_2(
                        rootScope,
                        SharedPreferences::class,
                        DefinitionLambdas(13),
                        singleton,
                        noTypes
                    )
                )
                // SharedPreferences comes second and follows the same order: p1.a, then p1.b if
                // the flag holds.
                p1.a(beanFactory1)
                if (createdAtStart) p1.b(beanFactory1)
                Unit
            }
            /**
             * Branch 17 builds fourteen singletons. Each goes through p1.a, the optional p1.b,
             * then ce.d_2, whose result is passed to u8.a_2.H with that definition's options. The
             * ConstructorLambdas second arguments run 17 to 25 for the first nine and 12 to 16 for
             * the last five.
             */
            17 -> {
                p1 as ge.a_2
                val rootScope = ke.a_2.c
                val singleton = ce.c_2.Singleton
                val noTypes = emptyList<KClass<*>>()
                // Each definition in this branch gets an options object that goes with the result
                // of ce.d_2 to u8.a_2.H. The DiLambda numbers pick the bodies below: 23 to
                // StaticDataRepository, 28 to CollectionRepository, 18 to SettingsRepository for
                // PerfStatsRepository, 19 to AuthRepository for FlagsRegistry, 20 to
                // ProfileRepository for ProgressRepository, 21 to UserRepository, 22 to
                // LessonRepository for StudentLoader, 24 to ClassroomRepository, 25 to
                // ThemeRepository for SchoolRepository, 26 to VersionRepository, and 27 to
                // ReleaseCallbacks for ReadingRepository. Changing a branch number or reordering
                // the branches changes which type each definition gets.
                val options0 = DiLambda(23)
                // DataStaticDataRepository is the import alias for app.data.StaticDataRepository.
                // Branch 23 binds app.repository.StaticDataRepository, a different class with the
                // same simple name, so the alias is what lets both be named in this file.
                val beanFactory0 = ee.c_2(
                    ce.b_2(
                        rootScope,
                        DataStaticDataRepository::class,
                        ConstructorLambdas(2, 17),
                        singleton,
                        noTypes
                    )
                )
                p1.a(beanFactory0)
                val createdAtStart = p1.a
                if (createdAtStart) p1.b(beanFactory0)
                // u8.a_2.H runs only after p1.a and the optional p1.b, and receives the ce.d_2
                // result for this same definition together with its options.
                u8.a_2.H(ce.d_2(p1, beanFactory0), options0)
                val options1 = DiLambda(28)
                val beanFactory1 = ee.c_2(
                    ce.b_2(
                        rootScope,
                        CollectionRepositoryImpl::class,
                        ConstructorLambdas(2, 18),
                        singleton,
                        noTypes
                    )
                )
                p1.a(beanFactory1)
                if (createdAtStart) p1.b(beanFactory1)
                // Trace: DiLambda(28) reaches branch 28, which passes CollectionRepository's class
                // and the definition's current p1.e to p3.a_2.n and stores the result back in
                // p1.e.
                u8.a_2.H(ce.d_2(p1, beanFactory1), options1)
                // 29 has no branch of its own, so it reaches the else branch, which applies
                // WidgetsRepository. Adding a branch numbered 29 would take this binding over.
                val options2 = DiLambda(29)
                val beanFactory2 = ee.c_2(
                    ce.b_2(
                        rootScope,
                        ListLoader::class,
                        ConstructorLambdas(2, 19),
                        singleton,
                        noTypes
                    )
                )
                p1.a(beanFactory2)
                if (createdAtStart) p1.b(beanFactory2)
                u8.a_2.H(ce.d_2(p1, beanFactory2), options2)
                // StatsLoader and RemoteListLoader get their options from DependencyRegistrar(0)
                // and DependencyRegistrar(1) rather than from a DiLambda branch.
                val options3 = DependencyRegistrar(0)
                // DependencyRegistrar has its own numbering, so the 0 and 1 here select no branch
                // of this when. networkModule gives the same class 22 as its Logging setup.
                val beanFactory3 = ee.c_2(
                    ce.b_2(
                        rootScope,
                        StatsLoader::class,
                        ConstructorLambdas(2, 20),
                        singleton,
                        noTypes
                    )
                )
                p1.a(beanFactory3)
                if (createdAtStart) p1.b(beanFactory3)
                u8.a_2.H(ce.d_2(p1, beanFactory3), options3)
                // RemoteListLoader follows StatsLoader with DependencyRegistrar(1) and
                // ConstructorLambdas(2, 21).
                val options4 = DependencyRegistrar(1)
                val beanFactory4 = ee.c_2(
                    ce.b_2(
                        rootScope,
                        RemoteListLoader::class,
                        ConstructorLambdas(2, 21),
                        singleton,
                        noTypes
                    )
                )
                p1.a(beanFactory4)
                if (createdAtStart) p1.b(beanFactory4)
                u8.a_2.H(ce.d_2(p1, beanFactory4), options4)
                val options5 = DiLambda(18)
                val beanFactory5 = ee.c_2(
                    ce.b_2(
                        rootScope,
                        PerfStatsRepository::class,
                        ConstructorLambdas(2, 22),
                        singleton,
                        noTypes
                    )
                )
                p1.a(beanFactory5)
                if (createdAtStart) p1.b(beanFactory5)
                u8.a_2.H(ce.d_2(p1, beanFactory5), options5)
                val options6 = DiLambda(19)
                val beanFactory6 = ee.c_2(
                    ce.b_2(
                        rootScope,
                        FlagsRegistry::class,
                        ConstructorLambdas(2, 23),
                        singleton,
                        noTypes
                    )
                )
                p1.a(beanFactory6)
                if (createdAtStart) p1.b(beanFactory6)
                u8.a_2.H(ce.d_2(p1, beanFactory6), options6)
                val options7 = DiLambda(20)
                val beanFactory7 = ee.c_2(
                    ce.b_2(
                        rootScope,
                        ProgressRepository::class,
                        ConstructorLambdas(2, 24),
                        singleton,
                        noTypes
                    )
                )
                p1.a(beanFactory7)
                if (createdAtStart) p1.b(beanFactory7)
                u8.a_2.H(ce.d_2(p1, beanFactory7), options7)
                // DataUserRepository aliases app.data.UserRepository. Branch 21 binds
                // repository.UserRepository from another package, so this definition involves two
                // classes with the same simple name.
                val options8 = DiLambda(21)
                val beanFactory8 = ee.c_2(
                    ce.b_2(
                        rootScope,
                        DataUserRepository::class,
                        ConstructorLambdas(2, 25),
                        singleton,
                        noTypes
                    )
                )
                p1.a(beanFactory8)
                if (createdAtStart) p1.b(beanFactory8)
                u8.a_2.H(ce.d_2(p1, beanFactory8), options8)
                val options9 = DiLambda(22)
                val beanFactory9 = ee.c_2(
                    ce.b_2(
                        rootScope,
                        StudentLoader::class,
                        ConstructorLambdas(2, 12),
                        singleton,
                        noTypes
                    )
                )
                p1.a(beanFactory9)
                if (createdAtStart) p1.b(beanFactory9)
                u8.a_2.H(ce.d_2(p1, beanFactory9), options9)
                // Branch 24 binds ClassroomRepositoryImpl to app.repository.ClassroomRepository.
                // That is not the app.network ClassroomRepository that networkModule builds for
                // ClassroomService.
                val options10 = DiLambda(24)
                val beanFactory10 = ee.c_2(
                    ce.b_2(
                        rootScope,
                        ClassroomRepositoryImpl::class,
                        ConstructorLambdas(2, 13),
                        singleton,
                        noTypes
                    )
                )
                p1.a(beanFactory10)
                if (createdAtStart) p1.b(beanFactory10)
                u8.a_2.H(ce.d_2(p1, beanFactory10), options10)
                val options11 = DiLambda(25)
                val beanFactory11 = ee.c_2(
                    ce.b_2(
                        rootScope,
                        SchoolRepository::class,
                        ConstructorLambdas(2, 14),
                        singleton,
                        noTypes
                    )
                )
                p1.a(beanFactory11)
                if (createdAtStart) p1.b(beanFactory11)
                u8.a_2.H(ce.d_2(p1, beanFactory11), options11)
                val options12 = DiLambda(26)
                val beanFactory12 = ee.c_2(
                    ce.b_2(
                        rootScope,
                        VersionRepositoryImpl::class,
                        ConstructorLambdas(2, 15),
                        singleton,
                        noTypes
                    )
                )
                p1.a(beanFactory12)
                if (createdAtStart) p1.b(beanFactory12)
                u8.a_2.H(ce.d_2(p1, beanFactory12), options12)
                val options13 = DiLambda(27)
                val beanFactory13 = ee.c_2(
                    ce.b_2(
                        rootScope,
                        ReadingRepository::class,
                        ConstructorLambdas(2, 16),
                        singleton,
                        noTypes
                    )
                )
                p1.a(beanFactory13)
                if (createdAtStart) p1.b(beanFactory13)
                u8.a_2.H(ce.d_2(p1, beanFactory13), options13)
                Unit
            }
            /**
             * Applied to PerfStatsRepository, built with ConstructorLambdas(2, 22).
             */
            18 -> {
                // A DiLambda with one of these numbers, applied to anything other than a ce.b_2,
                // throws ClassCastException here before p1.e is touched.
                p1 as ce.b_2<*>
                // For PerfStatsRepository, p3.a_2.n receives SettingsRepository's Java class and
                // the current p1.e, and its return value replaces p1.e.
                p1.e = p3.a_2.n(SettingsRepository::class.java, p1.e, "<set-?>")
                Unit
            }
            /**
             * Applied to FlagsRegistry, built with ConstructorLambdas(2, 23).
             */
            19 -> {
                p1 as ce.b_2<*>
                p1.e = p3.a_2.n(AuthRepository::class.java, p1.e, "<set-?>")
                Unit
            }
            /**
             * Applied to ProgressRepository, built with ConstructorLambdas(2, 24).
             */
            20 -> {
                p1 as ce.b_2<*>
                p1.e = p3.a_2.n(ProfileRepository::class.java, p1.e, "<set-?>")
                Unit
            }
            /**
             * Applied to DataUserRepository, built with ConstructorLambdas(2, 25).
             */
            21 -> {
                p1 as ce.b_2<*>
                p1.e = p3.a_2.n(UserRepository::class.java, p1.e, "<set-?>")
                Unit
            }
            /**
             * Applied to StudentLoader, built with ConstructorLambdas(2, 12).
             */
            22 -> {
                p1 as ce.b_2<*>
                p1.e = p3.a_2.n(LessonRepository::class.java, p1.e, "<set-?>")
                Unit
            }
            /**
             * Applied to DataStaticDataRepository, built with ConstructorLambdas(2, 17).
             */
            23 -> {
                p1 as ce.b_2<*>
                p1.e = p3.a_2.n(StaticDataRepository::class.java, p1.e, "<set-?>")
                Unit
            }
            /**
             * Applied to ClassroomRepositoryImpl, built with ConstructorLambdas(2, 13).
             */
            24 -> {
                p1 as ce.b_2<*>
                p1.e = p3.a_2.n(ClassroomRepository::class.java, p1.e, "<set-?>")
                Unit
            }
            /**
             * Applied to SchoolRepository, built with ConstructorLambdas(2, 14).
             */
            25 -> {
                p1 as ce.b_2<*>
                p1.e = p3.a_2.n(ThemeRepository::class.java, p1.e, "<set-?>")
                Unit
            }
            /**
             * Applied to VersionRepositoryImpl, built with ConstructorLambdas(2, 15).
             */
            26 -> {
                p1 as ce.b_2<*>
                p1.e = p3.a_2.n(VersionRepository::class.java, p1.e, "<set-?>")
                Unit
            }
            /**
             * Applied to ReadingRepository, built with ConstructorLambdas(2, 16).
             */
            27 -> {
                p1 as ce.b_2<*>
                p1.e = p3.a_2.n(ReleaseCallbacks::class.java, p1.e, "<set-?>")
                Unit
            }
            /**
             * Applied to CollectionRepositoryImpl, built with ConstructorLambdas(2, 18).
             */
            28 -> {
                p1 as ce.b_2<*>
                p1.e = p3.a_2.n(CollectionRepository::class.java, p1.e, "<set-?>")
                Unit
            }
            else -> {
                // This branch runs for 29 and for any arity outside 0 to 28. An unexpected
                // selector therefore applies WidgetsRepository rather than failing, as long as the
                // input casts to ce.b_2.
                p1 as ce.b_2<*>
                // For ListLoader, built with ConstructorLambdas(2, 19), this is the line that adds
                // WidgetsRepository.
                p1.e = p3.a_2.n(WidgetsRepository::class.java, p1.e, "<set-?>")
                Unit
            }
