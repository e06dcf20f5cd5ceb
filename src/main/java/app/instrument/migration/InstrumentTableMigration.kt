/*
 * Runs one of three schema steps for the instrument tables, chosen by variant. Variant 1 moves
 * version 5 to 6, variant 2 moves 6 to 7, and any other value moves 4 to 5. The same variant picks
 * the InstrumentRenameSpec delegate and the branch in migrate. Each branch runs its SQL first and
 * then hands the database to that delegate's onPostMigrate, so the spec's work always sees the
 * changed tables.
 */
package app.instrument.migration

import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import app.schema.InstrumentRenameSpec

internal class InstrumentTableMigration(private val variant: Int) : Migration(
  when (variant) {
    1 -> 5
    2 -> 6
    else -> 4
  },
  when (variant) {
    1 -> 6
    2 -> 7
    else -> 5
  }
) {
  // Built once per instance, so every branch of migrate calls onPostMigrate on the spec that
  // matches this version pair.
  private val delegate: AutoMigrationSpec = when (variant) {
    1 -> InstrumentRenameSpec(10)
    2 -> InstrumentRenameSpec(11)
    else -> InstrumentRenameSpec(0)
  }

  override fun migrate(db: SupportSQLiteDatabase) {
    when (variant) {
      0 -> {
        /**
         * INFO
         * ADD NEW COLUMNS
         */
        db.execSQL("ALTER TABLE `InstrumentEntity` ADD COLUMN `image_asset` TEXT DEFAULT NULL")
        db.execSQL("ALTER TABLE `InstrumentEntity` ADD COLUMN `image_url` TEXT DEFAULT NULL")

        /**
         * INFO
         * RENAME COLUMNS:
         * `backgroundColor` TO `image_backgroundColor`
         * `url` TO `image_url`
         * `placeholder` TO `image_placeholder`
         */
        db.execSQL(
          "CREATE TABLE IF NOT EXISTS `_new_InstrumentFamilyEntity` (`pk` INTEGER NOT NULL, `title` TEXT NOT NULL, `defaultOrder` INTEGER NOT NULL, `image_backgroundColor` TEXT, `image_placeholder` TEXT, `image_asset` TEXT, `image_x1` TEXT, `image_x2` TEXT, `image_x3` TEXT, `image_url` TEXT, PRIMARY KEY(`pk`))"
        )
        // Old columns go into their new names by position in the two column lists, so both lists
        // must keep the same order.
        db.execSQL(
          "INSERT INTO `_new_InstrumentFamilyEntity` (`pk`,`title`,`defaultOrder`,`image_backgroundColor`,`image_placeholder`,`image_x1`,`image_x2`,`image_x3`,`image_url`) SELECT `pk`,`title`,`defaultOrder`,`backgroundColor`,`placeholder`,`x1`,`x2`,`x3`,`url` FROM `InstrumentFamilyEntity`"
        )
        // The old table is dropped only after the copy finishes, and then the rebuilt table takes
        // over its name.
        db.execSQL("DROP TABLE `InstrumentFamilyEntity`")
        db.execSQL("ALTER TABLE `_new_InstrumentFamilyEntity` RENAME TO `InstrumentFamilyEntity`")
        delegate.onPostMigrate(db)
      }

      1 -> {
        db.execSQL("ALTER TABLE `InstrumentEntity` RENAME TO `Instrument`")
        delegate.onPostMigrate(db)
      }

      else -> {
        db.execSQL("ALTER TABLE `InstrumentFamilyEntity` RENAME TO `InstrumentFamily`")
        delegate.onPostMigrate(db)
      }
    }
  }
}
