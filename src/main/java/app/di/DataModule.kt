/*
 * Declares the Koin singletons for storage: one Room database, its five DAOs, shared preferences,
 * the user repository, and repositories produced by ServiceFactory and bound to their interfaces.
 * Each single is created on first request and then shared, and each get() resolves its dependency
 * by type from the same graph.
 */
package app.di

import app.data.RemoteListLoader
import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import app.data.ClassroomRepositoryImpl
import app.data.CollectionRepositoryImpl
import app.data.ListLoader
import app.data.PerfStatsRepository
import app.data.SchoolRepository
import app.data.SearchRepository
import app.data.StaticDataRepository
import app.data.StatsLoader
import app.data.StudentLoader
import app.data.UserRepository
import app.data.VersionRepositoryImpl
import app.domain.PerfStatsDataSource
import app.domain.SchoolDataSource
import app.repository.ClassroomRepository
import app.repository.CollectionRepository
import app.repository.SessionRepository
import app.repository.StudentRepository
import app.repository.VersionRepository
import app.repository.WidgetsRepository
import com.velratix.metronaut.core.database.AppDatabase
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.bind
import org.koin.dsl.module
import app.signin.ServiceFactory

/** The local database, its DAOs, and the repositories over them and over the servers. */
val dataModule = module {
    // Built on first resolution; every DAO below comes from this one instance.
    single<AppDatabase> {
        Room.databaseBuilder(androidContext(), AppDatabase::class.java, "metronaut.db")
            // The repositories read the user synchronously, from whichever thread asks.
            .allowMainThreadQueries()
            .addCallback(object : RoomDatabase.Callback() {
                // The User table always holds one row: the signed-out user until someone signs in.
                override fun onCreate(db: SupportSQLiteDatabase) {
                    // onCreate runs only when the database file is first created, not on later
                    // opens, so this insert happens once per fresh file. The 0 stores tokenExpired
                    // as false, and the other columns get their defaults or NULL.
                    db.execSQL("INSERT INTO User (tokenExpired) VALUES (?)", arrayOf(0))
                }
            })
            .build()
    }
    single { get<AppDatabase>().getUserDao() }
    single { get<AppDatabase>().getInstrumentDao() }
    single { get<AppDatabase>().getClassroomDao() }
    single { get<AppDatabase>().getSchoolDao() }
    single { get<AppDatabase>().getPerfStatsDao() }
    single<SharedPreferences> { androidContext().getSharedPreferences("metronaut", Context.MODE_PRIVATE) }
    // Registered under its own class and also bound to repository.UserRepository, which
    // ConfigRepositoryImpl and DeepLinkRoutes depend on. The four get() calls resolve its
    // constructor arguments by type.
    single { UserRepository(get(), get(), get(), get()) } bind repository.UserRepository::class
    // Each factory result is cast to its concrete class and, where bound, also offered as its
    // interface. A wrong cast throws ClassCastException when that single is first resolved.
    single { ServiceFactory(2, 21)(this, it) as StaticDataRepository }
    single { ServiceFactory(2, 13)(this, it) as ClassroomRepositoryImpl } bind ClassroomRepository::class
    single { ServiceFactory(2, 14)(this, it) as SchoolRepository } bind SchoolDataSource::class
    single { ServiceFactory(2, 18)(this, it) as ListLoader } bind WidgetsRepository::class
    single { ServiceFactory(2, 22)(this, it) as StatsLoader } bind SessionRepository::class
    single { ServiceFactory(2, 15)(this, it) as CollectionRepositoryImpl } bind CollectionRepository::class
    single { ServiceFactory(2, 12)(this, it) as StudentLoader } bind StudentRepository::class
    single { ServiceFactory(2, 23)(this, it) as VersionRepositoryImpl } bind VersionRepository::class
    single { ServiceFactory(2, 20)(this, it) as SearchRepository }
    single { ServiceFactory(2, 17)(this, it) as PerfStatsRepository } bind PerfStatsDataSource::class
    single { ServiceFactory(2, 19)(this, it) as RemoteListLoader }
}
