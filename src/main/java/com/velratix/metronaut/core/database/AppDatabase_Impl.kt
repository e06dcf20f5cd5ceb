/*
 * Supplies the concrete Room database: it builds the SQLite open helper from the configuration,
 * registers the tracked tables with the invalidation tracker, lists the migrations and hands out
 * one DAO of each kind. RoomDatabase's setup calls createOpenHelper and createInvalidationTracker,
 * while each DAO getter builds its object on first use. All DAOs are given this instance, so they
 * share its open helper and tracker.
 */
package com.velratix.metronaut.core.database

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.data.dao.InstrumentDao
import app.data.dao.StatementRegistry
import app.data.dao.StatementSetPerfStats
import app.data.dao.StatementSetPrimary
import app.data.dao.StatementSetSchool
import app.instrument.migration.InstrumentTableMigration
import app.instrument.migration.MultiTypeHandler
import migration.VersionMigration
import java.util.ArrayList
import java.util.Collections
import java.util.HashMap
import java.util.HashSet

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AppDatabase_Impl : AppDatabase() {
  /**
   * Each lazy holder builds its DAO with this database only on the first getter call and returns
   * that same object afterwards; Kotlin's default lazy is synchronized, so concurrent first calls
   * still get one instance.
   */
  private val _instrumentDao: Lazy<InstrumentDao> = lazy {
    InstrumentDao(this)
  }

  private val _userDao: Lazy<StatementRegistry> = lazy {
    StatementRegistry(this)
  }

  private val _classroomDao: Lazy<StatementSetPrimary> = lazy {
    StatementSetPrimary(this)
  }

  private val _perfStatsDao: Lazy<StatementSetPerfStats> = lazy {
    StatementSetPerfStats(this)
  }

  private val _schoolDao: Lazy<StatementSetSchool> = lazy {
    StatementSetSchool(this)
  }

  override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // RoomOpenHelper wraps MultiTypeHandler(0, this) as its delegate and is given IDENTITY_HASH,
    // which it compares with the hash stored in the database file when opening.
    val _openCallback: RoomOpenHelper = RoomOpenHelper(config, MultiTypeHandler(0, this), MultiTypeHandler.IDENTITY_HASH)
    // A null config.name makes the helper open an in-memory database.
    val _sqliteConfig: SupportSQLiteOpenHelper.Configuration =
        SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build()
    // The double-bang throws a NullPointerException if the configuration carries no open helper
    // factory.
    val _helper: SupportSQLiteOpenHelper = config.sqliteOpenHelperFactory!!.create(_sqliteConfig)
    return _helper
  }

  override fun createInvalidationTracker(): InvalidationTracker {
    // Both maps are empty, so no shadow tables or views are mapped and only the twelve named
    // tables are observed; a new table must be added both here and in clearAllTables.
    val _shadowTablesMap: MutableMap<String, String> = HashMap<String, String>(0)
    val _viewTables: HashMap<String, Set<String>> = HashMap<String, Set<String>>(0)
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "Genre", "Simplification",
        "Publisher", "AudioCopyright", "PartKind", "AccompanimentKind", "Instrument",
        "InstrumentFamily", "User", "PerfStats", "Classroom", "School")
  }

  override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = ArrayList()
    // The first two arguments of the VersionMigration entries step from 1 up to 12, with a gap
    // between 4 and 7 where the three InstrumentTableMigration entries sit; new migrations are
    // appended in the same order.
    _autoMigrations.add(VersionMigration(1, 2, 2))
    _autoMigrations.add(VersionMigration(2, 3, 3))
    _autoMigrations.add(VersionMigration(3, 4, 4))
    _autoMigrations.add(InstrumentTableMigration(0))
    _autoMigrations.add(InstrumentTableMigration(1))
    _autoMigrations.add(InstrumentTableMigration(2))
    _autoMigrations.add(VersionMigration(7, 8, 5))
    _autoMigrations.add(VersionMigration(8, 9, 6))
    _autoMigrations.add(VersionMigration(9, 10, 7))
    _autoMigrations.add(VersionMigration(10, 11, 0))
    _autoMigrations.add(VersionMigration(11, 12, 1))
    return _autoMigrations
  }

  override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> {
    // The set is empty, so no auto-migration spec is required and the specs map given to
    // getAutoMigrations goes unused.
    val _specsSet: MutableSet<Class<out AutoMigrationSpec>> = HashSet()
    return _specsSet
  }

  override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: HashMap<Class<*>, List<Class<*>>> =
        HashMap<Class<*>, List<Class<*>>>()
    // Every DAO class maps to an empty list, meaning none of them needs a type converter.
    _typeConvertersMap.put(InstrumentDao::class.java, Collections.emptyList())
    _typeConvertersMap.put(StatementRegistry::class.java, Collections.emptyList())
    _typeConvertersMap.put(StatementSetPerfStats::class.java, Collections.emptyList())
    _typeConvertersMap.put(StatementSetPrimary::class.java, Collections.emptyList())
    _typeConvertersMap.put(StatementSetSchool::class.java, Collections.emptyList())
    return _typeConvertersMap
  }

  override fun clearAllTables() {
    // The false argument tells performClear that the schema has no foreign keys to defer while it
    // deletes from the same twelve tables the tracker watches.
    performClear(false, "Genre", "Simplification", "Publisher", "AudioCopyright", "PartKind",
        "AccompanimentKind", "Instrument", "InstrumentFamily", "User", "PerfStats", "Classroom", "School")
  }

  override fun getInstrumentDao(): InstrumentDao = _instrumentDao.value

  override fun getUserDao(): StatementRegistry = _userDao.value

  override fun getClassroomDao(): StatementSetPrimary = _classroomDao.value

  override fun getPerfStatsDao(): StatementSetPerfStats = _perfStatsDao.value

  override fun getSchoolDao(): StatementSetSchool = _schoolDao.value
}
