package migration

import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase

/**
 * An auto-migration of AppDatabase from [from] to [to]; [kind] selects its SQL. Kind 5 (7 to 8)
 * gives InstrumentFamily the staticDataId column that the 4-to-5 step's table lacks; the other
 * steps change none of the tables this build keeps.
 */
class VersionMigration(from: Int, to: Int, private val kind: Int) : Migration(from, to) {
    override fun migrate(db: SupportSQLiteDatabase) {
        when (kind) {
            5 -> db.execSQL("ALTER TABLE `InstrumentFamily` ADD COLUMN `staticDataId` INTEGER NOT NULL DEFAULT 0")
        }
    }
}
