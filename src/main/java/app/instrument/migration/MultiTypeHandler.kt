/*
 * Builds and checks the version-12 schema for Room's open helper, keeping each table's CREATE
 * statement in one ordered map. createAllTables runs each statement, dropAllTables drops each
 * table by its key, and onValidateSchema compares the column names in each statement with the
 * columns that the open database reports. The SYNCABLE and IMAGE fragments are spliced into
 * several statements, so editing one changes every table that uses it and what validation expects
 * of those tables. onOpen hands the database to AppDatabase's invalidation tracker on every open.
 */
package app.instrument.migration

import androidx.room.RoomOpenHelper
import androidx.room.util.TableInfo
import androidx.sqlite.db.SupportSQLiteDatabase
import com.velratix.metronaut.core.database.AppDatabase

/**
 * The open-helper delegate of AppDatabase ([kind] 0): creates the version-12 schema, drops it, and
 * checks that an existing database has every table and column of it.
 */
class MultiTypeHandler(private val kind: Int, private val database: AppDatabase) : RoomOpenHelper.Delegate(VERSION) {

    override fun createAllTables(db: SupportSQLiteDatabase) {
        // The map keeps insertion order, so tables are created in the listed order, and IF NOT
        // EXISTS leaves existing tables untouched.
        TABLES.values.forEach(db::execSQL)
    }

    override fun dropAllTables(db: SupportSQLiteDatabase) {
        // Only tables named in TABLES are dropped, and IF EXISTS lets a partly built database be
        // cleared without failing.
        TABLES.keys.forEach { db.execSQL("DROP TABLE IF EXISTS `$it`") }
    }

    /**
     * Nothing runs after creation, because createAllTables builds every table.
     */
    override fun onCreate(db: SupportSQLiteDatabase) = Unit

    override fun onOpen(db: SupportSQLiteDatabase) {
        // Runs on each open and passes this connection to the database's invalidation tracker.
        database.initInvalidationTracker(db)
    }

    override fun onValidateSchema(db: SupportSQLiteDatabase): RoomOpenHelper.ValidationResult {
        for ((table, sql) in TABLES) {
            // The expected names come from the statement text through COLUMN. For example,
            // Publisher yields {pk, name, staticDataId}, while PRIMARY KEY(`pk`) adds nothing.
            val expected = COLUMN.findAll(sql).map { it.groupValues[1] }.toSet()
            val found = TableInfo.read(db, table).columns.keys
            // Only the sets of names are compared, so a changed type or NOT NULL still passes. The
            // loop stops at the first table that does not match, and the message names only that
            // table.
            if (found != expected) {
                return RoomOpenHelper.ValidationResult(false, "$table: expected $expected, found $found")
            }
        }
        // Reached only when every table's column names matched.
        return RoomOpenHelper.ValidationResult(true, null)
    }

    companion object {
        const val VERSION = 12
        const val IDENTITY_HASH = "3f9a2c41d7e8b05a6c1e9d2f4b7a8c30"
        /**
         * Captures a backticked name that is directly followed by a space and INTEGER, TEXT or
         * REAL. A column declared with any other type word would be left out of validation.
         */
        private val COLUMN = Regex("`(\\w+)` (?:INTEGER|TEXT|REAL)")
        /**
         * Sync flag columns shared by PerfStats, Classroom and School.
         */
        private const val SYNCABLE = "`syncable_needCreate` INTEGER, `syncable_needUpdate` INTEGER, " +
            "`syncable_needDelete` INTEGER, `syncable_dateLastServerUpdate` REAL"
        /**
         * Image columns shared by Instrument and InstrumentFamily.
         */
        private const val IMAGE = "`image_backgroundColor` TEXT, `image_placeholder` TEXT, `image_asset` TEXT, " +
            "`image_x1` TEXT, `image_x2` TEXT, `image_x3` TEXT, `image_url` TEXT"

        /** The tables by name, each with its CREATE statement; the columns follow the DAO statements. */
        val TABLES = linkedMapOf(
            "Genre" to "CREATE TABLE IF NOT EXISTS `Genre` (`pk` INTEGER NOT NULL, `title` TEXT NOT NULL, `defaultOrder` INTEGER, `shouldDisplay` INTEGER, `staticDataId` INTEGER NOT NULL, PRIMARY KEY(`pk`))",
            "Simplification" to "CREATE TABLE IF NOT EXISTS `Simplification` (`pk` INTEGER NOT NULL, `name` TEXT, `staticDataId` INTEGER NOT NULL, PRIMARY KEY(`pk`))",
            "Publisher" to "CREATE TABLE IF NOT EXISTS `Publisher` (`pk` INTEGER NOT NULL, `name` TEXT, `staticDataId` INTEGER NOT NULL, PRIMARY KEY(`pk`))",
            "AudioCopyright" to "CREATE TABLE IF NOT EXISTS `AudioCopyright` (`pk` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `staticDataId` INTEGER NOT NULL, PRIMARY KEY(`pk`))",
            "PartKind" to "CREATE TABLE IF NOT EXISTS `PartKind` (`pk` INTEGER NOT NULL, `name` TEXT, `staticDataId` INTEGER NOT NULL, PRIMARY KEY(`pk`))",
            "AccompanimentKind" to "CREATE TABLE IF NOT EXISTS `AccompanimentKind` (`pk` INTEGER NOT NULL, `title` TEXT, `defaultOrder` INTEGER NOT NULL, `staticDataId` INTEGER NOT NULL, PRIMARY KEY(`pk`))",
            "Instrument" to "CREATE TABLE IF NOT EXISTS `Instrument` (`pk` INTEGER NOT NULL, `title` TEXT, `register` TEXT, `rangeMin` INTEGER, `rangeMax` INTEGER, `clef` TEXT, `alternateClef1` TEXT, `alternateClef2` TEXT, `octavia` INTEGER, `transposition` INTEGER, `defaultOrder` INTEGER, `instrumentFamily` INTEGER, `closeInstruments` TEXT, `compatibleInstruments` TEXT, `staticDataId` INTEGER NOT NULL, $IMAGE, PRIMARY KEY(`pk`))",
            "InstrumentFamily" to "CREATE TABLE IF NOT EXISTS `InstrumentFamily` (`pk` INTEGER NOT NULL, `title` TEXT NOT NULL, `defaultOrder` INTEGER NOT NULL, `staticDataId` INTEGER NOT NULL, $IMAGE, PRIMARY KEY(`pk`))",
            "User" to "CREATE TABLE IF NOT EXISTS `User` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `userId` TEXT, `username` TEXT, `firstName` TEXT, `lastName` TEXT, `displayName` TEXT, `nickname` TEXT, `loginMethods` TEXT, `email` TEXT, `token` TEXT, `tokenExpired` INTEGER NOT NULL, `avatar` TEXT, `isTeacher` INTEGER, `status` TEXT, `countryCode` TEXT, `preferences_instrumentId` INTEGER, `preferences_level` INTEGER, `preferences_genre` INTEGER, `preferences_countdownMode` TEXT, `preferences_tuningFrequency` INTEGER, `productId` TEXT, `expiresDate` TEXT, `purchaseDate` TEXT, `isPromotion` INTEGER, `store` TEXT, `isFreeSubscription` INTEGER, `isTrialPeriod` INTEGER, `isInIntroOfferPeriod` INTEGER, `isGracePeriod` INTEGER, `isSwitchedOff` INTEGER)",
            "PerfStats" to "CREATE TABLE IF NOT EXISTS `PerfStats` (`id` TEXT NOT NULL, `points` INTEGER NOT NULL, `pieceId` INTEGER, `workoutId` INTEGER, `workoutStepId` INTEGER, `accompanimentId` INTEGER, `instrumentId` INTEGER, `date` TEXT, `duration` INTEGER NOT NULL, `platform` TEXT, $SYNCABLE, PRIMARY KEY(`id`))",
            "Classroom" to "CREATE TABLE IF NOT EXISTS `Classroom` (`uuid` TEXT NOT NULL, `name` TEXT NOT NULL, $SYNCABLE, PRIMARY KEY(`uuid`))",
            "School" to "CREATE TABLE IF NOT EXISTS `School` (`uuid` TEXT NOT NULL, `name` TEXT NOT NULL, $SYNCABLE, PRIMARY KEY(`uuid`))",
        )
    }
}
