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

/** The local database, its DAOs, and the repositories over them and over the servers. */
val dataModule = module {
    single<AppDatabase> {
        Room.databaseBuilder(androidContext(), AppDatabase::class.java, "metronaut.db")
            // The repositories read the user synchronously, from whichever thread asks.
            .allowMainThreadQueries()
            .addCallback(object : RoomDatabase.Callback() {
                // The User table always holds one row: the signed-out user until someone signs in.
                override fun onCreate(db: SupportSQLiteDatabase) {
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
    single { UserRepository(get(), get(), get(), get()) } bind repository.UserRepository::class
    single { StaticDataRepository(get(), get()) }
    single<ClassroomRepository> { ClassroomRepositoryImpl(get(), get(), get()) }
    single<SchoolDataSource> { SchoolRepository(get(), get(), get()) }
    single<WidgetsRepository> { ListLoader(get()) }
    single<SessionRepository> { StatsLoader(get()) }
    single<CollectionRepository> { CollectionRepositoryImpl(get()) }
    single { StudentLoader(get()) } bind StudentRepository::class
    single<VersionRepository> { VersionRepositoryImpl(get()) }
    single { SearchRepository(get()) }
    single { PerfStatsRepository(get(), get(), get()) } bind PerfStatsDataSource::class
    single { RemoteListLoader(get()) }
}
