@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.velratix.metronaut.core.database

import androidx.room.DelegatingOpenHelper
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.data.dao.InstrumentDao
import app.data.dao.StatementRegistry
import app.data.dao.StatementSetPerfStats
import app.data.dao.StatementSetPrimary
import app.data.dao.StatementSetSchool

/**
 * The app's Room database; AppDatabase_Impl supplies the open helper, the invalidation tracker,
 * the auto-migrations and the DAOs.
 */
abstract class AppDatabase : RoomDatabase() {

  abstract fun getClassroomDao(): StatementSetPrimary

  abstract fun getPerfStatsDao(): StatementSetPerfStats

  abstract fun getSchoolDao(): StatementSetSchool

  abstract fun getInstrumentDao(): InstrumentDao

  abstract fun getUserDao(): StatementRegistry

  /** Starts the invalidation tracker on the opened database, as the open delegate requires. */
  fun initInvalidationTracker(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)

  companion object {
    /** Walks the chain of delegating helpers until one of the requested type is found. */
    @JvmStatic
    fun unwrapOpenHelper(clazz: Class<*>, openHelper: SupportSQLiteOpenHelper): Any? {
      // Returns the first helper in the delegate chain that is an instance of clazz. If the chain
      // ends without a match, the result is null.
      if (clazz.isInstance(openHelper)) {
        return openHelper
      }
      return if (openHelper is DelegatingOpenHelper) unwrapOpenHelper(clazz, openHelper.delegate) else null
    }
  }
}
