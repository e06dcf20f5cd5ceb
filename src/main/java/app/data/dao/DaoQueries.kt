/*
 * Implements the DAOs' queries as extension functions. Writes go through Room insert adapters or
 * through the private execute helper, which binds values and runs one statement in a transaction.
 * Reads either map rows by hand with readAll and the cursor helpers, or hand a prepared query to
 * DispatchCallable. Instrument families are read in two passes: the families first, then their
 * instruments gathered by family pk.
 */
package app.data.dao

import android.database.Cursor
import androidx.collection.LongSparseArray
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.query
import app.model.CountdownMode
import app.model.DeviceImage
import app.model.PerfStats
import app.model.entity.Classroom
import app.model.entity.School
import app.model.sync.RoomSyncable
import app.model.user.Credentials
import app.model.user.LogLevel
import app.model.user.User
import app.model.user.UserStatus
import app.tasks.DispatchCallable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import staticdata.AccompanimentKind
import staticdata.AudioCopyright
import staticdata.Genre
import staticdata.Instrument
import staticdata.InstrumentFamily
import staticdata.InstrumentFamilyWithInstruments
import staticdata.PartKind
import staticdata.Publisher
import staticdata.Simplification

// The DAOs' query methods, over the insert adapters and statements each DAO holds.

/** Runs a one-statement UPDATE or DELETE in a transaction, binding [values] from index 1. */
private fun SharedSQLiteStatement.execute(db: RoomDatabase, vararg values: Any?) {
    // Throws when a suspending Room transaction is open on this thread, where this blocking call
    // must not run.
    db.assertNotSuspendingTransaction()
    // The statement is shared across calls, so the finally below releases it on every path,
    // including a failed update.
    val statement = acquire()
    // Bind indexes start at 1, so value i goes to index i + 1: execute(db, "x", true) binds "x" at
    // 1 and 1 at 2.
    values.forEachIndexed { i, value ->
        when (value) {
            // Null binds NULL and a Boolean binds 1 or 0. Any other non-String must be a Number,
            // or the cast throws; it binds as a Long, so an Int 440 binds 440.
            null -> statement.bindNull(i + 1)
            is String -> statement.bindString(i + 1, value)
            is Boolean -> statement.bindLong(i + 1, if (value) 1 else 0)
            else -> statement.bindLong(i + 1, (value as Number).toLong())
        }
    }
    try {
        db.runInTransaction { statement.executeUpdateDelete() }
    } finally {
        release(statement)
    }
}

/**
 * Runs a query that has no parameters and maps every row in cursor order. The use block closes the
 * cursor even if read throws, and a query with no rows gives an empty list.
 */
private fun <T> RoomDatabase.readAll(sql: String, read: (Cursor) -> T): List<T> =
    query(this, RoomSQLiteQuery.acquire(sql, 0), false).use { cursor ->
        buildList { while (cursor.moveToNext()) add(read(cursor)) }
    }

/** The four syncable columns from [first] on; null when all four are NULL. */
private fun Cursor.readSyncable(first: Int): RoomSyncable? =
    if ((first..first + 3).all { isNull(it) }) null
    else RoomSyncable(getInt(first) != 0, getInt(first + 1) != 0, getInt(first + 2) != 0,
        if (isNull(first + 3)) null else getDouble(first + 3))

/**
 * getInt gives 0 for a NULL column, so these check isNull first and return Kotlin null instead.
 */
private fun Cursor.stringOrNull(i: Int) = if (isNull(i)) null else getString(i)
private fun Cursor.intOrNull(i: Int) = if (isNull(i)) null else getInt(i)

// User: the table holds the signed-in user, if any.

fun StatementRegistry.fetch(): User? =
    DispatchCallable(7, this, RoomSQLiteQuery.acquire("SELECT * FROM User LIMIT 1", 0)).call() as User?

// Writes run in a transaction, whose end tells the observers of the table (getAllUsersObservable).
fun StatementRegistry.insertUser(user: User) = database.runInTransaction { userInsertAdapter.insert(user) }

fun StatementRegistry.deleteUserTable() = deleteUser.execute(database)

/**
 * Updates the row whose primary key matches user's; when no row matches, nothing changes and no
 * error is raised.
 */
fun StatementRegistry.update(user: User) {
    database.runInTransaction { userUpdateAdapter.handle(user) }
}

/**
 * Each setter binds one value at index 1 of its statement. Enum values are converted first, so a
 * CountdownMode is bound as its text value and a LogLevel as its integer.
 */
fun StatementRegistry.updateCountdownMode(mode: CountdownMode) =
    updateCountdownMode.execute(database, converters.countdownModeToString(mode))

fun StatementRegistry.updateTuningFrequency(tuning: Int) = updateTuningFrequency.execute(database, tuning)

fun StatementRegistry.updateIsTeacher(isTeacher: Boolean) = updateIsTeacher.execute(database, isTeacher)

fun StatementRegistry.updateInstrument(instrumentId: Int) = updatePreferencesInstrument.execute(database, instrumentId)

fun StatementRegistry.setLevel(level: LogLevel) = updatePreferencesLevel.execute(database, converters.levelToInt(level))

fun StatementRegistry.updateGenre(genre: Credentials) = updatePreferencesGenre.execute(database, converters.genreToInt(genre))

fun StatementRegistry.updateStatus(status: UserStatus) =
    updateStatus.execute(database, enumConverters.statusToString(status))

/** The stored users, again each time the User table changes. */
fun StatementRegistry.getAllUsersObservable(): Flow<List<User>> =
    database.invalidationTracker.createFlow("User").map { listOfNotNull(fetch()) }

// Static data

fun InstrumentDao.insertAllGenres(items: List<Genre>) = entityAdapter3.insert(items)
/**
 * Adapter and statement numbers do not line up by table: Genre uses entityAdapter3 to insert and
 * statementAdapter10 to delete. Pair inserts with deletes by function name, not by number.
 */
fun InstrumentDao.insertAllSimplifications(items: List<Simplification>) = entityAdapter4.insert(items)
fun InstrumentDao.insertAllPublishers(items: List<Publisher>) = entityAdapter5.insert(items)
fun InstrumentDao.insertAllAudioCopyrights(items: List<AudioCopyright>) = entityAdapter6.insert(items)
fun InstrumentDao.insertAllPartKinds(items: List<PartKind>) = entityAdapter7.insert(items)
fun InstrumentDao.insertAllAccompanimentKinds(items: List<AccompanimentKind>) = entityAdapter8.insert(items)
fun InstrumentDao.insertAllInstruments(items: List<Instrument>) = daoEntityAdapter.insert(items)
fun InstrumentDao.insertAllInstrumentFamilies(items: List<InstrumentFamily>) = entityAdapter9.insert(items)

fun InstrumentDao.deleteAllGenres() = statementAdapter10.execute(db)
fun InstrumentDao.deleteAllSimplifications() = statementAdapter3.execute(db)
fun InstrumentDao.deleteAllPublishers() = statementAdapter4.execute(db)
fun InstrumentDao.deleteAllAudioCopyrights() = statementAdapter5.execute(db)
fun InstrumentDao.deleteAllPartKinds() = statementAdapter6.execute(db)
fun InstrumentDao.deleteAllAccompanimentKinds() = statementAdapter7.execute(db)
fun InstrumentDao.deleteAllInstruments() = statementAdapter8.execute(db)
fun InstrumentDao.deleteAllInstrumentFamilies() = statementAdapter9.execute(db)

fun InstrumentDao.loadInstruments(): List<Instrument> =
    db.readAll(InstrumentDao.SELECT_INSTRUMENTS, ::readInstrument)

fun InstrumentDao.loadInstrument(instrumentId: Int): Instrument? {
    // Appends a WHERE to the shared select, so SELECT_INSTRUMENTS must not end in its own WHERE,
    // GROUP BY or ORDER BY.
    val statement = RoomSQLiteQuery.acquire("${InstrumentDao.SELECT_INSTRUMENTS} WHERE `pk` = ?", 1)
    statement.bindLong(1, instrumentId.toLong())
    return query(db, statement, false).use { if (it.moveToFirst()) readInstrument(it) else null }
}

fun InstrumentDao.loadGenres(): List<Genre> =
    db.readAll("SELECT `pk`,`title`,`defaultOrder`,`shouldDisplay`,`staticDataId` FROM `Genre`") {
        // shouldDisplay is stored as an integer: NULL reads as null, 0 reads as false, and any
        // other value reads as true.
        Genre(it.getInt(0), it.getString(1), it.intOrNull(2), it.intOrNull(3)?.let { flag -> flag != 0 }, it.getInt(4))
    }

fun InstrumentDao.loadAccompanimentKinds(): List<AccompanimentKind> =
    db.readAll("SELECT `pk`,`title`,`defaultOrder`,`staticDataId` FROM `AccompanimentKind`") {
        AccompanimentKind(it.getInt(0), it.stringOrNull(1), it.getInt(2), it.getInt(3))
    }

/** Each stored family with its instruments, in the table's order. */
fun InstrumentDao.loadInstrumentFamilies(): List<InstrumentFamilyWithInstruments> {
    // This column list fixes the indexes: 0 is pk, 1 title, 2 defaultOrder, 3 staticDataId, and 4
    // to 10 are the image fields in DeviceImage's argument order.
    val families = db.readAll("SELECT `pk`,`title`,`defaultOrder`,`staticDataId`,`image_backgroundColor`," +
        "`image_placeholder`,`image_asset`,`image_x1`,`image_x2`,`image_x3`,`image_url` FROM `InstrumentFamily`") {
        InstrumentFamily(it.getInt(0), it.getString(1),
            DeviceImage(it.stringOrNull(4), it.stringOrNull(5), it.stringOrNull(6), it.stringOrNull(7),
                it.stringOrNull(8), it.stringOrNull(9), it.stringOrNull(10)),
            it.getInt(2), it.getInt(3))
    }
    // Each family pk gets an empty list before the fetch, so a family with no instruments still
    // maps to a list and the !! below holds.
    val instruments = LongSparseArray<ArrayList<Instrument>>(families.size)
    families.forEach { instruments.put(it.pk.toLong(), ArrayList()) }
    // Its return value is not used. The instruments arrive through the map it is given, so the
    // keys must be put first.
    fetchInstrumentsByFamily(instruments)
    return families.map { InstrumentFamilyWithInstruments(it, instruments.get(it.pk.toLong())!!) }
}

// Classrooms, schools and practice statistics

fun StatementSetPrimary.getAll(): List<Classroom> =
    database.readAll("SELECT `uuid`,`name`,`syncable_needCreate`,`syncable_needUpdate`,`syncable_needDelete`," +
        "`syncable_dateLastServerUpdate` FROM `Classroom`") { Classroom(it.getString(0), it.getString(1), it.readSyncable(2)) }

fun StatementSetPrimary.insertAll(entities: List<Classroom>) = insertStatement.insert(entities)
fun StatementSetPrimary.deleteAll() = deleteStatement.execute(database)

/**
 * The result is cast unchecked to List<School>, so a wrong element type would fail only where an
 * element is read.
 */
@Suppress("UNCHECKED_CAST")
fun StatementSetSchool.getAll(): List<School> =
    DispatchCallable(6, this, RoomSQLiteQuery.acquire("SELECT * FROM School", 0)).call() as List<School>

fun StatementSetSchool.insertAll(entities: List<School>) = insertStatement.insert(entities)
fun StatementSetSchool.deleteAll() = deleteStatement.execute(database)

/**
 * The syncable columns start at index 10, where readSyncable reads four of them; a row with all
 * four NULL gets a null syncable.
 */
fun StatementSetPerfStats.getAll(): List<PerfStats> =
    database.readAll("SELECT `id`,`points`,`pieceId`,`workoutId`,`workoutStepId`,`accompanimentId`,`instrumentId`," +
        "`date`,`duration`,`platform`,`syncable_needCreate`,`syncable_needUpdate`,`syncable_needDelete`," +
        "`syncable_dateLastServerUpdate` FROM `PerfStats`") {
        // id is required text and points and duration are plain ints. The five ids are nullable
        // ints, and date and platform are nullable text.
        PerfStats(it.getString(0), it.getInt(1), it.intOrNull(2), it.intOrNull(3), it.intOrNull(4), it.intOrNull(5),
            it.intOrNull(6), it.stringOrNull(7), it.getInt(8), it.stringOrNull(9), it.readSyncable(10))
    }

fun StatementSetPerfStats.insertAll(entities: List<PerfStats>) = insertStatement.insert(entities)
fun StatementSetPerfStats.deleteAll() = deleteStatement.execute(database)
