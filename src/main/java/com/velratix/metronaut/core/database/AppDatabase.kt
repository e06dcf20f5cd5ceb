package com.velratix.metronaut.core.database

import android.database.Cursor
import android.os.CancellationSignal
import android.os.Looper
import androidx.room.DatabaseConfiguration
import androidx.room.DelegatingOpenHelper
import androidx.room.InvalidationTracker
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.SupportSQLiteQuery
import app.data.dao.InstrumentDao
import app.data.dao.StatementRegistry
import app.data.dao.StatementSetPerfStats
import app.data.dao.StatementSetPrimary
import app.data.dao.StatementSetSchool
import app.savedstate.SerialExecutor
import java.util.Collections
import java.util.LinkedHashMap
import java.util.concurrent.Executor
import java.util.concurrent.locks.ReentrantReadWriteLock

/**
 * Subclasses supply the open helper, the invalidation tracker and the DAOs. Query and transaction
 * calls here assume internalOpenHelper has been assigned.
 */
abstract class AppDatabase {
  lateinit var internalOpenHelper: SupportSQLiteOpenHelper
  var allowMainThreadQueries: Boolean = false

  @Volatile var database: SupportSQLiteDatabase? = null
  var transactionExecutor: SerialExecutor? = null
  lateinit var internalQueryExecutor: Executor

  val invalidationTracker: InvalidationTracker = createInvalidationTracker()

  var callbacks: List<*>? = null

  /**
   * Creates the Open helper to create database instances from this database.
   *
   * @param config The configuration used to build the database.
   */
  abstract fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper

  /**
   * Creates the invalidation tracker for the tables of this database.
   *
   * Note that this method is called from the constructor of [AppDatabase] and therefore
   * subclass fields are not initialized yet.
   *
   * @return A new [InvalidationTracker] instance.
   */
  abstract fun createInvalidationTracker(): InvalidationTracker

  open fun getRequiredAutoMigrationSpecs(): Set<Any?> = emptySet()

  open fun createAutoMigrations(
    autoMigrationSpecs: LinkedHashMap<Any?, Any?>
  ): List<Any?> {
    return emptyList<Any?>()
  }

  open fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> =
    emptyMap<Class<*>, List<Class<*>>>()

  val openHelper: SupportSQLiteOpenHelper
    get() = internalOpenHelper

  /**
   * Ends the current transaction and, once no transaction is left open, schedules a refresh of
   * the invalidation tracker on the query executor.
   */
  fun syncInvalidationTracker() {
    // The transaction is ended first, so the inTransaction check below sees only whether an outer,
    // nested transaction is still open.
    openHelper.writableDatabase
      .endTransaction()
    if (!openHelper.writableDatabase
        .inTransaction()
    ) {
      val tracker = invalidationTracker
      // compareAndSet lets only one refresh be queued at a time, even when several transactions
      // end together. internalQueryExecutor must be assigned by now.
      if (tracker.pendingRefresh.compareAndSet(false, true)) {
        tracker.database.internalQueryExecutor.execute(tracker.refreshRunnable)
      }
    }
  }

  fun query(
    query: SupportSQLiteQuery,
    signal: CancellationSignal?
  ): Cursor {
    checkNotMainThread()
    checkNotSuspendingTransaction()

    // A null signal uses the overload without cancellation support.
    return if (signal != null) {
      openHelper.writableDatabase.query(query, signal)
    } else {
      openHelper.writableDatabase.query(query)
    }
  }


  fun setTransactionSuccessful() {
    openHelper
      .writableDatabase
      .setTransactionSuccessful()
  }


  fun internalBeginTransaction() {
    checkNotMainThread()
    checkNotMainThread()
    val configuration: SupportSQLiteDatabase = openHelper.writableDatabase
    // Triggers are synced before the transaction begins, so writes made inside it are seen by the
    // tracker.
    invalidationTracker.syncTriggers(configuration)
    // With write-ahead logging, a non-exclusive transaction still lets other connections read
    // while this one writes.
    if (configuration.isWriteAheadLoggingEnabled) {
      configuration.beginTransactionNonExclusive()
    } else {
      configuration.beginTransaction()
    }
  }

  val openedEntries: LinkedHashMap<Any?, Any?> = LinkedHashMap()

  val closeLock: ReentrantReadWriteLock = ReentrantReadWriteLock()

  val suspendingTransactionId: ThreadLocal<Any?> = ThreadLocal<Any?>()

  val synchronizedCache: MutableMap<Any?, Any?> =
    Collections.synchronizedMap(mutableMapOf())


  val pendingCache: LinkedHashMap<Any?, Any?> = LinkedHashMap()

  fun checkNotMainThread() {
    // When main-thread queries are allowed, every thread passes.
    if (allowMainThreadQueries) {
      return
    }
    check(Looper.getMainLooper().getThread() !== Thread.currentThread()) {
      "Cannot access database on the main thread since it may potentially lock the UI for a long period of time."
    }
  }

  fun checkNotSuspendingTransaction() {
    // Fails only when this thread has a suspending transaction id but the connection has no open
    // transaction. Either an open transaction or no id passes.
    check(!(!openHelper.writableDatabase.inTransaction() && suspendingTransactionId.get() != null)) {
      "Cannot access database on a different coroutine context inherited from a suspending transaction."
    }
  }

  abstract fun getGenreDao(): StatementSetPrimary

  abstract fun getSimplificationDao(): StatementSetPerfStats

  abstract fun getPerfStatsDao(): StatementSetSchool

  abstract fun getInstrumentDao(): InstrumentDao

  abstract fun getUserDao(): StatementRegistry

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
