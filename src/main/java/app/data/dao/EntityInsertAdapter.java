/*
 * Builds and fills INSERT OR REPLACE statements for ten entity tables through one adapter class
 * whose kind picks the table. createQuery() assembles the SQL in four passes: the column list, the
 * sync columns for kinds 0 to 2, the placeholders, then the sync placeholders. bind() then writes
 * one entity's fields into those placeholders by 1-based index in the same order. The base
 * EntityInsertionAdapter prepares the statement from createQuery() and calls bind() for each
 * entity inserted, so for every kind the two methods must agree on table, column order and count.
 */
package app.data.dao;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velratix.metronaut.core.database.AppDatabase;

import app.model.entity.Classroom;
import app.model.entity.School;
import app.model.DeviceImage;
import app.model.PerfStats;
import app.model.sync.RoomSyncable;

import staticdata.AccompanimentKind;
import staticdata.AudioCopyright;
import staticdata.Genre;
import staticdata.InstrumentFamily;
import staticdata.PartKind;
import staticdata.Publisher;
import staticdata.Simplification;

/**
 * INSERT OR REPLACE statements for several entity tables; {@link #kind} selects the table.
 */
@SuppressWarnings("NullableProblems")
public final class EntityInsertAdapter extends EntityInsertionAdapter<Object> {

    // 0 Classroom, 1 PerfStats, 2 School, 3 Genre, 4 Simplification, 5 Publisher,
    // 6 AudioCopyright, 7 PartKind, 8 AccompanimentKind, otherwise InstrumentFamily
    public final int kind;

    /**
     * kind is fixed for the adapter's lifetime, so createQuery() and bind() always pick the same table. bind()
     * must receive an instance of the entity class for that kind, or its cast throws
     * ClassCastException.
     */
    public EntityInsertAdapter(final AppDatabase __db, int kind) {
        // The base class takes the database so it can prepare and reuse the statement built from
        // createQuery().
        super(__db);
        // Any value other than 0 to 8, negatives included, reaches the default branches, which
        // choose InstrumentFamily in both createQuery() and bind().
        this.kind = kind;
    }


    @Override
    public String createQuery() {

        // Worked example for kind 0: the four passes give INSERT OR REPLACE INTO `Classroom`
        // (`uuid`,`name`,`syncable_needCreate`,`syncable_needUpdate`,`syncable_needDelete`,`syncable_dateLastServerUpdate`)
        // VALUES (?,?,?,?,?,?), six columns and six placeholders.
        StringBuilder builder;
        // Each string opens the column list without closing it, so the sync columns can still be
        // appended before the closing parenthesis.
        switch (this.kind) {
            case 0: builder = new StringBuilder("INSERT OR REPLACE INTO `Classroom` (`uuid`,`name`"); break;
            // PerfStats lists ten own columns here; with the four sync columns added below it
            // takes fourteen values in all.
            case 1: builder = new StringBuilder("INSERT OR REPLACE INTO `PerfStats` (`id`,`points`,`pieceId`,`workoutId`,`workoutStepId`,`accompanimentId`,`instrumentId`,`date`,`duration`,`platform`"); break;
            case 2: builder = new StringBuilder("INSERT OR REPLACE INTO `School` (`uuid`,`name`"); break;
            case 3: builder = new StringBuilder("INSERT OR REPLACE INTO `Genre` (`pk`,`title`,`defaultOrder`,`shouldDisplay`,`staticDataId`"); break;
            case 4: builder = new StringBuilder("INSERT OR REPLACE INTO `Simplification` (`pk`,`name`,`staticDataId`"); break;
            case 5: builder = new StringBuilder("INSERT OR REPLACE INTO `Publisher` (`pk`,`name`,`staticDataId`"); break;
            case 6: builder = new StringBuilder("INSERT OR REPLACE INTO `AudioCopyright` (`pk`,`name`,`description`,`staticDataId`"); break;
            case 7: builder = new StringBuilder("INSERT OR REPLACE INTO `PartKind` (`pk`,`name`,`staticDataId`"); break;
            case 8: builder = new StringBuilder("INSERT OR REPLACE INTO `AccompanimentKind` (`pk`,`title`,`defaultOrder`,`staticDataId`"); break;
            // The last seven columns hold the flattened image fields; with the four own columns
            // that makes eleven, and this table gets no sync columns.
            default: builder = new StringBuilder("INSERT OR REPLACE INTO `InstrumentFamily` (`pk`,`title`,`defaultOrder`,`staticDataId`,`image_backgroundColor`,`image_placeholder`,`image_asset`,`image_x1`,`image_x2`,`image_x3`,`image_url`"); break;
        }

        // syncable entities carry four extra columns
        switch (this.kind) {
            // Kinds 3 and above match no case here and skip this step, so their column lists stay
            // as written above.
            case 0: builder.append(",`syncable_needCreate`,`syncable_needUpdate`,`syncable_needDelete`,`syncable_dateLastServerUpdate`"); break;
            case 1: builder.append(",`syncable_needCreate`,`syncable_needUpdate`,`syncable_needDelete`,`syncable_dateLastServerUpdate`"); break;
            case 2: builder.append(",`syncable_needCreate`,`syncable_needUpdate`,`syncable_needDelete`,`syncable_dateLastServerUpdate`"); break;
        }

        // Closes the column list; the placeholders that follow are counted per kind and carry no
        // values until bind() runs.
        builder.append(") VALUES (");

        // Each count must match the column list above for the same kind. Adding a column means
        // changing both switches and the indices in bind().
        switch (this.kind) {
            case 0: builder.append("?,?"); break;
            case 1: builder.append("?,?,?,?,?,?,?,?,?,?"); break;
            case 2: builder.append("?,?"); break;
            // Five placeholders for Genre's pk, title, defaultOrder, shouldDisplay and
            // staticDataId.
            case 3: builder.append("?,?,?,?,?"); break;
            case 4: builder.append("?,?,?"); break;
            case 5: builder.append("?,?,?"); break;
            case 6: builder.append("?,?,?,?"); break;
            case 7: builder.append("?,?,?"); break;
            case 8: builder.append("?,?,?,?"); break;
            // Eleven placeholders cover the four InstrumentFamily columns plus its seven image
            // columns.
            default: builder.append("?,?,?,?,?,?,?,?,?,?,?"); break;
        }

        switch (this.kind) {
            // Adds four sync placeholders only for the kinds that got the four sync columns,
            // giving 6, 14 and 6 values for kinds 0, 1 and 2.
            case 0: builder.append(",?,?,?,?"); break;
            case 1: builder.append(",?,?,?,?"); break;
            case 2: builder.append(",?,?,?,?"); break;
        }

        // The finished SQL depends only on kind, so the one prepared statement fits every entity
        // this adapter inserts.
        builder.append(")");
        return builder.toString();
    }

    /**
     * Fills the statement for one entity. Indices start at 1 and follow the column order written
     * by createQuery(). The cast in each case must name the same entity that createQuery() chose for that kind.
     */
    @Override
    public void bind(final SupportSQLiteStatement statement, final Object dataInstance) {

        // The branch taken matches the one createQuery() used for the same kind, and the indices
        // below assume that table's column list.
        switch (this.kind) {
            case 0: {
                Classroom data = (Classroom) dataInstance;
                // _tmp holds the current 1-based parameter index and is reassigned before each
                // bind, so each block shows which column it fills.
                int _tmp = 1;
                // Index 1 is uuid and index 2 is name, the first two Classroom columns, both bound
                // directly as text.
                statement.bindString(_tmp, data.getUuid());

                _tmp = 2;
                statement.bindString(_tmp, data.getName());

                _tmp = 3;
                RoomSyncable _syncable = data.getSyncable();

                // Whether or not syncable is null, indices 3 to 6 each get exactly one call, so
                // every placeholder written by createQuery() is covered.
                if (_syncable != null) {
                    // Booleans are stored as integers: true binds 1 and false binds 0, so a
                    // needCreate of true puts 1 in syncable_needCreate.
                    statement.bindLong(_tmp, (long) (_syncable.getNeedCreate() ? 1 : 0));

                    _tmp = 4;
                    statement.bindLong(_tmp, (long) (_syncable.getNeedUpdate() ? 1 : 0));

                    _tmp = 5;
                    statement.bindLong(_tmp, (long) (_syncable.getNeedDelete() ? 1 : 0));

                    _tmp = 6;
                    // The server update date is nullable, so a missing value binds NULL instead of
                    // a REAL.
                    Double _tmp_3 = _syncable.getDateLastServerUpdate();
                    if (_tmp_3 == null) statement.bindNull(_tmp); else statement.bindDouble(_tmp, _tmp_3);

                } else {
                    statement.bindNull(3);
                    statement.bindNull(4);
                    statement.bindNull(5);
                    statement.bindNull(6);
                }
                break;
            }


            case 1: {
                // PerfStats binds ten own columns and then the four sync columns at 11 to 14,
                // fourteen parameters to match its placeholders.
                PerfStats data = (PerfStats) dataInstance;
                int _tmp = 1;
                statement.bindString(_tmp, data.getId());

                _tmp = 2;
                // points here and duration at index 9 go through bindLong directly, so neither
                // column is ever written as NULL.
                statement.bindLong(_tmp, data.getPoints());

                _tmp = 3;
                Integer _pieceId = data.getPieceId();
                // Each nullable Integer id binds NULL when absent or is unboxed and widened to
                // long; for example a pieceId of 42 binds 42 at index 3.
                if (_pieceId == null) statement.bindNull(_tmp); else statement.bindLong(_tmp, _pieceId);

                _tmp = 4;
                Integer _workoutId = data.getWorkoutId();
                if (_workoutId == null) statement.bindNull(_tmp); else statement.bindLong(_tmp, _workoutId);

                _tmp = 5;
                Integer _workoutStepId = data.getWorkoutStepId();
                if (_workoutStepId == null) statement.bindNull(_tmp); else statement.bindLong(_tmp, _workoutStepId);

                _tmp = 6;
                Integer _accompanimentId = data.getAccompanimentId();
                if (_accompanimentId == null) statement.bindNull(_tmp); else statement.bindLong(_tmp, _accompanimentId);

                _tmp = 7;
                Integer _instrumentId = data.getInstrumentId();
                if (_instrumentId == null) statement.bindNull(_tmp); else statement.bindLong(_tmp, _instrumentId);

                _tmp = 8;
                // date is stored as the text getDate() returns, or NULL when it returns null.
                String _date = data.getDate();
                if (_date == null) statement.bindNull(_tmp); else statement.bindString(_tmp, _date);

                _tmp = 9;
                statement.bindLong(_tmp, data.getDuration());

                _tmp = 10;
                String _platform = data.getPlatform();
                if (_platform == null) statement.bindNull(_tmp); else statement.bindString(_tmp, _platform);

                _tmp = 11;
                // The sync block starts at 11 here because ten PerfStats columns come before it,
                // against 3 for Classroom and School.
                RoomSyncable _syncable = data.getSyncable();

                if (_syncable != null) {
                    statement.bindLong(_tmp, (long) (_syncable.getNeedCreate() ? 1 : 0));

                    _tmp = 12;
                    statement.bindLong(_tmp, (long) (_syncable.getNeedUpdate() ? 1 : 0));

                    _tmp = 13;
                    statement.bindLong(_tmp, (long) (_syncable.getNeedDelete() ? 1 : 0));

                    _tmp = 14;
                    Double _tmp_3 = _syncable.getDateLastServerUpdate();
                    if (_tmp_3 == null) statement.bindNull(_tmp); else statement.bindDouble(_tmp, _tmp_3);

                } else {
                    // Without a syncable, indices 11 to 14 are set to NULL so every placeholder
                    // still gets exactly one binding.
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                }
                break;
            }


            case 2: {
                // School uses the same layout as Classroom: uuid at 1, name at 2, then the sync
                // columns at 3 to 6.
                School data = (School) dataInstance;
                int _tmp = 1;
                statement.bindString(_tmp, data.getUuid());

                _tmp = 2;
                statement.bindString(_tmp, data.getName());

                _tmp = 3;
                RoomSyncable _syncable = data.getSyncable();

                if (_syncable != null) {
                    statement.bindLong(_tmp, (long) (_syncable.getNeedCreate() ? 1 : 0));

                    _tmp = 4;
                    statement.bindLong(_tmp, (long) (_syncable.getNeedUpdate() ? 1 : 0));

                    _tmp = 5;
                    statement.bindLong(_tmp, (long) (_syncable.getNeedDelete() ? 1 : 0));

                    _tmp = 6;
                    Double _tmp_3 = _syncable.getDateLastServerUpdate();
                    if (_tmp_3 == null) statement.bindNull(_tmp); else statement.bindDouble(_tmp, _tmp_3);

                } else {
                    statement.bindNull(3);
                    statement.bindNull(4);
                    statement.bindNull(5);
                    statement.bindNull(6);
                }
                break;
            }


            case 3: {
                // Genre has no sync columns, so binding ends at index 5, matching its five
                // placeholders.
                Genre data = (Genre) dataInstance;
                int _tmp = 1;
                statement.bindLong(_tmp, data.getPk());

                _tmp = 2;
                statement.bindString(_tmp, data.getTitle());

                _tmp = 3;
                Integer _defaultOrder = data.getDefaultOrder();
                if (_defaultOrder == null) statement.bindNull(_tmp); else statement.bindLong(_tmp, _defaultOrder);

                _tmp = 4;
                // shouldDisplay has three states carried through the nullable _tmp_1: null stays
                // NULL, true binds 1 and false binds 0.
                Boolean _shouldDisplay = data.getShouldDisplay();
                Integer _tmp_1;
                if (_shouldDisplay == null) _tmp_1 = null; else _tmp_1 = _shouldDisplay ? 1 : 0;
                if (_tmp_1 == null) statement.bindNull(_tmp); else statement.bindLong(_tmp, _tmp_1);

                _tmp = 5;
                // staticDataId is bound as a plain long here and in every static-data branch
                // below, so that column is never NULL.
                statement.bindLong(_tmp, data.getStaticDataId());
                break;
            }


            case 4: {
                // Simplification, Publisher and PartKind share one layout of pk, a nullable name
                // and staticDataId at indices 1 to 3.
                Simplification data = (Simplification) dataInstance;
                int _tmp = 1;
                statement.bindLong(_tmp, data.getPk());

                _tmp = 2;
                String _name = data.getName();
                if (_name == null) statement.bindNull(_tmp); else statement.bindString(_tmp, _name);

                _tmp = 3;
                statement.bindLong(_tmp, data.getStaticDataId());
                break;
            }


            case 5: {
                Publisher data = (Publisher) dataInstance;
                int _tmp = 1;
                statement.bindLong(_tmp, data.getPk());

                _tmp = 2;
                String _name = data.getName();
                if (_name == null) statement.bindNull(_tmp); else statement.bindString(_tmp, _name);

                _tmp = 3;
                statement.bindLong(_tmp, data.getStaticDataId());
                break;
            }


            case 6: {
                // AudioCopyright binds name directly as text, while description may be NULL, for
                // four parameters in all.
                AudioCopyright data = (AudioCopyright) dataInstance;
                int _tmp = 1;
                statement.bindLong(_tmp, data.getPk());

                _tmp = 2;
                statement.bindString(_tmp, data.getName());

                _tmp = 3;
                String _description = data.getDescription();
                if (_description == null) statement.bindNull(_tmp); else statement.bindString(_tmp, _description);

                _tmp = 4;
                statement.bindLong(_tmp, data.getStaticDataId());
                break;
            }


            case 7: {
                PartKind data = (PartKind) dataInstance;
                int _tmp = 1;
                statement.bindLong(_tmp, data.getPk());

                _tmp = 2;
                String _name = data.getName();
                if (_name == null) statement.bindNull(_tmp); else statement.bindString(_tmp, _name);

                _tmp = 3;
                statement.bindLong(_tmp, data.getStaticDataId());
                break;
            }


            case 8: {
                // title may be NULL here, while defaultOrder is bound as a plain long, unlike
                // Genre's nullable defaultOrder.
                AccompanimentKind data = (AccompanimentKind) dataInstance;
                int _tmp = 1;
                statement.bindLong(_tmp, data.getPk());

                _tmp = 2;
                String _title = data.getTitle();
                if (_title == null) statement.bindNull(_tmp); else statement.bindString(_tmp, _title);

                _tmp = 3;
                statement.bindLong(_tmp, data.getDefaultOrder());

                _tmp = 4;
                statement.bindLong(_tmp, data.getStaticDataId());
                break;
            }


            default: {
                // Any kind outside 0 to 8 reaches this branch, so the entity passed must then be
                // an InstrumentFamily.
                InstrumentFamily data = (InstrumentFamily) dataInstance;
                int _tmp = 1;
                statement.bindLong(_tmp, data.getPk());

                _tmp = 2;
                statement.bindString(_tmp, data.getTitle());

                _tmp = 3;
                // defaultOrder is a plain long for InstrumentFamily, so this column is never
                // written as NULL.
                statement.bindLong(_tmp, data.getDefaultOrder());

                _tmp = 4;
                statement.bindLong(_tmp, data.getStaticDataId());

                _tmp = 5;
                // The image fields are flattened into the seven image_ columns at indices 5 to 11,
                // in the order createQuery() lists them.
                DeviceImage _image = data.getDeviceImage();
                String _backgroundColor = _image.getBackgroundColor();
                // Each of the seven image strings becomes text or NULL on its own, so a partly
                // filled image still fills all seven columns.
                if (_backgroundColor == null) statement.bindNull(_tmp); else statement.bindString(_tmp, _backgroundColor);

                _tmp = 6;
                String _placeholder = _image.getPlaceholder();
                if (_placeholder == null) statement.bindNull(_tmp); else statement.bindString(_tmp, _placeholder);

                _tmp = 7;
                String _asset = _image.getAsset();
                if (_asset == null) statement.bindNull(_tmp); else statement.bindString(_tmp, _asset);

                _tmp = 8;
                String _x1 = _image.getX1();
                if (_x1 == null) statement.bindNull(_tmp); else statement.bindString(_tmp, _x1);

                _tmp = 9;
                String _x2 = _image.getX2();
                if (_x2 == null) statement.bindNull(_tmp); else statement.bindString(_tmp, _x2);

                _tmp = 10;
                String _x3 = _image.getX3();
                if (_x3 == null) statement.bindNull(_tmp); else statement.bindString(_tmp, _x3);

                _tmp = 11;
                String _url = _image.getUrl();
                if (_url == null) statement.bindNull(_tmp); else statement.bindString(_tmp, _url);

                // With no sync columns, binding ends at index 11, the last placeholder
                // createQuery() writes for this kind.
                break;
            }
        }
    }

    /**
     * Selects the table by kind exactly as the other constructor does; flag is not used.
     */
    public EntityInsertAdapter(final AppDatabase __db, boolean flag, int kind) {
        super(__db);
        // kind is the only state createQuery() and bind() read, so adapters from either
        // constructor behave the same for equal kinds.
        this.kind = kind;
    }
}
