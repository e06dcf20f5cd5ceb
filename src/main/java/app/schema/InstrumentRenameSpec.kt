package app.schema

import androidx.room.migration.AutoMigrationSpec

/**
 * The auto-migration spec of the instrument table steps ([kind] tells which); the renames are in
 * the steps' own SQL, so nothing is left to do after them.
 */
class InstrumentRenameSpec(val kind: Int) : AutoMigrationSpec
