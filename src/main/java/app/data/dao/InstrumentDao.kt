/*
 * Loads Instrument rows from a Room AppDatabase and appends them to lists the caller supplies,
 * grouped by family. fetchInstrumentsByFamily turns the keys of a LongSparseArray into an IN
 * query. Maps of more than 999 keys are split into batches, each handled by a recursive call. Each
 * matching row is built by readInstrument and added to the list stored under that row's family.
 * readInstrument reads columns by position, so it depends on SELECT_INSTRUMENTS listing them in
 * exactly that order.
 */
package app.data.dao

import android.database.Cursor
import androidx.collection.LongSparseArray
import androidx.room.util.getColumnIndex
import androidx.room.util.query
import com.velratix.metronaut.core.database.AppDatabase
import app.data.converter.UserConverters
import app.model.DeviceImage
import staticdata.Instrument
import androidx.room.RoomSQLiteQuery

class InstrumentDao(db: AppDatabase) {
    /**
     * Turns the stored text of the closeInstruments and compatibleInstruments columns back into
     * lists in readInstrument.
     */
    val converters = UserConverters
    val db: AppDatabase = db
    val entityAdapter3 = EntityInsertAdapter(db, 3)
    val entityAdapter4 = EntityInsertAdapter(db, false, 4)
    val entityAdapter5 = EntityInsertAdapter(db, false, 5)
    val entityAdapter6 = EntityInsertAdapter(db, false, 6)
    val entityAdapter7 = EntityInsertAdapter(db, false, 7)
    val entityAdapter8 = EntityInsertAdapter(db, false, 8)
    val daoEntityAdapter = InsertAdapter(this, db, 0)
    val entityAdapter9 = EntityInsertAdapter(db, false, 9)
    val statementAdapter10 = DeleteUpdateStatement(db, 10)
    val statementAdapter3 = DeleteUpdateStatement(db, 3)
    val statementAdapter4 = DeleteUpdateStatement(db, 4)
    val statementAdapter5 = DeleteUpdateStatement(db, 5)
    val statementAdapter6 = DeleteUpdateStatement(db, 6)
    val statementAdapter7 = DeleteUpdateStatement(db, 7)
    val statementAdapter8 = DeleteUpdateStatement(db, 8)
    val statementAdapter9 = DeleteUpdateStatement(db, 9)

    /**
     * Adds to each list in [map] the instruments whose family is that list's key.
     * Maps of more than 999 keys are queried in batches of 999.
     */
    fun fetchInstrumentsByFamily(map: LongSparseArray<ArrayList<Instrument>>) {
        if (map.size() == 0) {
            return
        }
        // The 999 cap keeps each query within SQLite's long-standing default limit on bound
        // parameters, since every key becomes one placeholder.
        if (map.size() > 999) {
            // Each batch re-enters this method and, holding at most 999 keys, takes the
            // single-query path below; the batch's values are the caller's own lists, so rows
            // still land in the caller's map.
            val fetchBlock: (LongSparseArray<ArrayList<Instrument>>) -> Unit = { fetchInstrumentsByFamily(it) }
            val batch = LongSparseArray<ArrayList<Instrument>>(999)
            val size = map.size()
            var index = 0
            var count = 0
            while (index < size) {
                batch.put(map.keyAt(index), map.valueAt(index))
                index++
                count++
                if (count == 999) {
                    fetchBlock(batch)
                    batch.clear()
                    count = 0
                }
            }
            // Example: 2500 keys give calls of 999 and 999, then this trailing call with 502; 1998
            // keys give exactly two calls and leave count at 0, so this call is skipped.
            if (count > 0) {
                fetchBlock(batch)
            }
            return
        }
        // For three keys this builds the SELECT followed by WHERE `instrumentFamily` IN (?,?,?),
        // with a comma after every placeholder but the last.
        val builder = StringBuilder()
        builder.append("$SELECT_INSTRUMENTS WHERE `instrumentFamily` IN (")
        val size = map.size()
        for (i in 0 until size) {
            builder.append("?")
            if (i < size - 1) {
                builder.append(",")
            }
        }
        val statement = RoomSQLiteQuery.acquire(builder.append(")").toString(), size)
        var argIndex = 1
        for (i in 0 until map.size()) {
            statement.bindLong(argIndex, map.keyAt(i))
            argIndex++
        }
        val cursor = query(db, statement, false)
        try {
            val keyIndex = getColumnIndex(cursor, "instrumentFamily")
            // If the result has no instrumentFamily column, no row can be matched and nothing is
            // added; the finally block still closes the cursor.
            if (keyIndex == -1) {
                return
            }
            while (cursor.moveToNext()) {
                // Rows with a NULL family, or with a family that is not among the map's keys, are
                // skipped rather than treated as errors.
                val key: Long? = if (cursor.isNull(keyIndex)) null else cursor.getLong(keyIndex)
                if (key != null) {
                    val list = map.get(key)
                    if (list != null) {
                        list.add(readInstrument(cursor))
                    }
                }
            }
        } finally {
            cursor.close()
        }
    }

    /** One Instrument row, read in the column order of the Instrument SELECTs. */
    fun readInstrument(cursor: Cursor): Instrument {
        // pk and staticDataId are read without a NULL check; every other column maps SQL NULL to
        // Kotlin null.
        val pk = cursor.getInt(0)
        val title = if (cursor.isNull(1)) null else cursor.getString(1)
        val register = if (cursor.isNull(2)) null else cursor.getString(2)
        val rangeMin = if (cursor.isNull(3)) null else cursor.getInt(3)
        val rangeMax = if (cursor.isNull(4)) null else cursor.getInt(4)
        val clef = if (cursor.isNull(5)) null else cursor.getString(5)
        val alternateClef1 = if (cursor.isNull(6)) null else cursor.getString(6)
        val alternateClef2 = if (cursor.isNull(7)) null else cursor.getString(7)
        val octavia = if (cursor.isNull(8)) null else cursor.getInt(8)
        val transposition = if (cursor.isNull(9)) null else cursor.getInt(9)
        val defaultOrder = if (cursor.isNull(10)) null else cursor.getInt(10)
        val instrumentFamily = if (cursor.isNull(11)) null else cursor.getInt(11)
        val closeInstrumentsText = if (cursor.isNull(12)) null else cursor.getString(12)
        // The list converter runs only on non-NULL text, so a NULL column yields a null list
        // without calling toList.
        val closeInstruments = if (closeInstrumentsText == null) null else converters.toList(closeInstrumentsText)
        val compatibleInstrumentsText = if (cursor.isNull(13)) null else cursor.getString(13)
        val compatibleInstruments = if (compatibleInstrumentsText == null) null else converters.toList(compatibleInstrumentsText)
        val staticDataId = cursor.getInt(14)
        // The seven image_ columns form one embedded object: image stays null only when all seven
        // are NULL, and a single non-NULL column, say just image_url, still yields a DeviceImage
        // with the other fields null.
        val image: DeviceImage?
        if (cursor.isNull(15) && cursor.isNull(16) && cursor.isNull(17) && cursor.isNull(18)
            && cursor.isNull(19) && cursor.isNull(20) && cursor.isNull(21)) {
            image = null
        } else {
            val backgroundColor = if (cursor.isNull(15)) null else cursor.getString(15)
            val placeholder = if (cursor.isNull(16)) null else cursor.getString(16)
            val asset = if (cursor.isNull(17)) null else cursor.getString(17)
            val x1 = if (cursor.isNull(18)) null else cursor.getString(18)
            val x2 = if (cursor.isNull(19)) null else cursor.getString(19)
            val x3 = if (cursor.isNull(20)) null else cursor.getString(20)
            val url = if (cursor.isNull(21)) null else cursor.getString(21)
            image = DeviceImage(backgroundColor, placeholder, asset, x1, x2, x3, url)
        }
        // The constructor order differs from the column order: image comes between transposition
        // and defaultOrder, and staticDataId comes last.
        return Instrument(
            pk, title, register, rangeMin, rangeMax, clef, alternateClef1, alternateClef2,
            octavia, transposition, image, defaultOrder, instrumentFamily,
            closeInstruments, compatibleInstruments, staticDataId
        )
    }

    /**
     * fetchInstrumentsByFamily appends its WHERE clause directly after the query held here, so the
     * query must not carry a WHERE or any trailing clause of its own.
     */
    companion object {
        /** The Instrument columns in the order [readInstrument] reads them. */
        const val SELECT_INSTRUMENTS = "SELECT `pk`,`title`,`register`,`rangeMin`,`rangeMax`,`clef`,`alternateClef1`,`alternateClef2`,`octavia`,`transposition`,`defaultOrder`,`instrumentFamily`,`closeInstruments`,`compatibleInstruments`,`staticDataId`,`image_backgroundColor`,`image_placeholder`,`image_asset`,`image_x1`,`image_x2`,`image_x3`,`image_url` FROM `Instrument`"
    }
}
