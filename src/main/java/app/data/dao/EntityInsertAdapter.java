package app.data.dao;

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
public final class EntityInsertAdapter extends u3.g_2 {

    // 0 Classroom, 1 PerfStats, 2 School, 3 Genre, 4 Simplification, 5 Publisher,
    // 6 AudioCopyright, 7 PartKind, 8 AccompanimentKind, otherwise InstrumentFamily
    public final int kind;

    /**
     * kind is fixed for the adapter's lifetime, so c() and g() always pick the same table. g()
     * must receive an instance of the entity class for that kind, or its cast throws
     * ClassCastException.
     */
    public EntityInsertAdapter(final AppDatabase __db, int kind) {
        super(__db);
        this.kind = kind;
    }


    /**
     * Builds the statement in four parts: the table with its base columns, the four syncable
     * columns for kinds 0 to 2, then matching placeholders for each part. The placeholder count
     * must equal the column count. Kind 0 gives 2 + 4 = 6 columns and VALUES (?,?,?,?,?,?), kind 1
     * gives 10 + 4 = 14, and InstrumentFamily gives 11.
     */
    @Override
    public String c() {

        StringBuilder builder;
        switch (this.kind) {
            // With INSERT OR REPLACE, a row whose key or unique column already exists is removed
            // and the new row inserted, so writing an entity again overwrites it instead of
            // failing.
            case 0: builder = new StringBuilder("INSERT OR REPLACE INTO `Classroom` (`uuid`,`name`"); break;
            case 1: builder = new StringBuilder("INSERT OR REPLACE INTO `PerfStats` (`id`,`points`,`pieceId`,`workoutId`,`workoutStepId`,`accompanimentId`,`instrumentId`,`date`,`duration`,`platform`"); break;
            case 2: builder = new StringBuilder("INSERT OR REPLACE INTO `School` (`uuid`,`name`"); break;
            case 3: builder = new StringBuilder("INSERT OR REPLACE INTO `Genre` (`pk`,`title`,`defaultOrder`,`shouldDisplay`,`staticDataId`"); break;
            case 4: builder = new StringBuilder("INSERT OR REPLACE INTO `Simplification` (`pk`,`name`,`staticDataId`"); break;
            case 5: builder = new StringBuilder("INSERT OR REPLACE INTO `Publisher` (`pk`,`name`,`staticDataId`"); break;
            case 6: builder = new StringBuilder("INSERT OR REPLACE INTO `AudioCopyright` (`pk`,`name`,`description`,`staticDataId`"); break;
            case 7: builder = new StringBuilder("INSERT OR REPLACE INTO `PartKind` (`pk`,`name`,`staticDataId`"); break;
            case 8: builder = new StringBuilder("INSERT OR REPLACE INTO `AccompanimentKind` (`pk`,`title`,`defaultOrder`,`staticDataId`"); break;
            // Any kind outside 0 to 8, including negative values, falls through to
            // InstrumentFamily.
            default: builder = new StringBuilder("INSERT OR REPLACE INTO `InstrumentFamily` (`pk`,`title`,`defaultOrder`,`staticDataId`,`image_backgroundColor`,`image_placeholder`,`image_asset`,`image_x1`,`image_x2`,`image_x3`,`image_url`"); break;
        }

        // syncable entities carry four extra columns
        switch (this.kind) {
            // Kinds 3 and up match no case here, so their column list ends with the base columns.
            case 0: builder.append(",`syncable_needCreate`,`syncable_needUpdate`,`syncable_needDelete`,`syncable_dateLastServerUpdate`"); break;
            case 1: builder.append(",`syncable_needCreate`,`syncable_needUpdate`,`syncable_needDelete`,`syncable_dateLastServerUpdate`"); break;
            case 2: builder.append(",`syncable_needCreate`,`syncable_needUpdate`,`syncable_needDelete`,`syncable_dateLastServerUpdate`"); break;
        }

        builder.append(") VALUES (");

        // Each count must match the column list above for the same kind. Adding a column means
        // changing both switches and the indices in g().
        switch (this.kind) {
            case 0: builder.append("?,?"); break;
            case 1: builder.append("?,?,?,?,?,?,?,?,?,?"); break;
            case 2: builder.append("?,?"); break;
            case 3: builder.append("?,?,?,?,?"); break;
            case 4: builder.append("?,?,?"); break;
            case 5: builder.append("?,?,?"); break;
            case 6: builder.append("?,?,?,?"); break;
            case 7: builder.append("?,?,?"); break;
            case 8: builder.append("?,?,?,?"); break;
            default: builder.append("?,?,?,?,?,?,?,?,?,?,?"); break;
        }

        // Mirrors the syncable column switch: the four extra placeholders are added only for kinds
        // 0 to 2.
        switch (this.kind) {
            case 0: builder.append(",?,?,?,?"); break;
            case 1: builder.append(",?,?,?,?"); break;
            case 2: builder.append(",?,?,?,?"); break;
        }

        builder.append(")");
        return builder.toString();
    }

    /**
     * Fills the statement for one entity. Indices start at 1 and follow the column order written
     * by c(). The cast in each case must name the same entity that c() chose for that kind.
     */
    @Override
    public void g(final y3.e_2 statement, final Object dataInstance) {

        switch (this.kind) {
            case 0: {
                Classroom data = (Classroom) dataInstance;
                int _tmp = 1;
                statement.q(_tmp, data.uuid);

                _tmp = 2;
                statement.q(_tmp, data.name);

                _tmp = 3;
                RoomSyncable _syncable = data.syncable;

                // Whether or not syncable is null, indices 3 to 6 each get exactly one call, so
                // every placeholder written by c() is covered.
                if (_syncable != null) {
                    // Flags are stored as the longs 1 or 0.
                    statement.b0(_tmp, (long) (_syncable.needCreate ? 1 : 0));

                    _tmp = 4;
                    statement.b0(_tmp, (long) (_syncable.needUpdate ? 1 : 0));

                    _tmp = 5;
                    statement.b0(_tmp, (long) (_syncable.needDelete ? 1 : 0));

                    _tmp = 6;
                    // Argument order here is value first, then index, unlike the calls around it.
                    Double _tmp_3 = _syncable.dateLastServerUpdate;
                    if (_tmp_3 == null) statement.E(_tmp); else statement.v(_tmp_3, _tmp);

                } else {
                    statement.E(3);
                    statement.E(4);
                    statement.E(5);
                    statement.E(6);
                }
                break;
            }


            case 1: {
                PerfStats data = (PerfStats) dataInstance;
                int _tmp = 1;
                // id, points and duration are passed without a null check, while the Integer ids,
                // date and platform are optional.
                statement.q(_tmp, data.id);

                _tmp = 2;
                statement.b0(_tmp, data.points);

                _tmp = 3;
                Integer _pieceId = data.pieceId;
                if (_pieceId == null) statement.E(_tmp); else statement.b0(_tmp, _pieceId);

                _tmp = 4;
                Integer _workoutId = data.workoutId;
                if (_workoutId == null) statement.E(_tmp); else statement.b0(_tmp, _workoutId);

                _tmp = 5;
                Integer _workoutStepId = data.workoutStepId;
                if (_workoutStepId == null) statement.E(_tmp); else statement.b0(_tmp, _workoutStepId);

                _tmp = 6;
                Integer _accompanimentId = data.accompanimentId;
                if (_accompanimentId == null) statement.E(_tmp); else statement.b0(_tmp, _accompanimentId);

                _tmp = 7;
                Integer _instrumentId = data.instrumentId;
                if (_instrumentId == null) statement.E(_tmp); else statement.b0(_tmp, _instrumentId);

                _tmp = 8;
                String _date = data.date;
                if (_date == null) statement.E(_tmp); else statement.q(_tmp, _date);

                _tmp = 9;
                statement.b0(_tmp, data.duration);

                _tmp = 10;
                String _platform = data.platform;
                if (_platform == null) statement.E(_tmp); else statement.q(_tmp, _platform);

                _tmp = 11;
                RoomSyncable _syncable = data.syncable;

                // For PerfStats the syncable indices start at 11 because ten base columns come
                // first. The null branch uses the same indices, 11 to 14.
                if (_syncable != null) {
                    statement.b0(_tmp, (long) (_syncable.needCreate ? 1 : 0));

                    _tmp = 12;
                    statement.b0(_tmp, (long) (_syncable.needUpdate ? 1 : 0));

                    _tmp = 13;
                    statement.b0(_tmp, (long) (_syncable.needDelete ? 1 : 0));

                    _tmp = 14;
                    Double _tmp_3 = _syncable.dateLastServerUpdate;
                    if (_tmp_3 == null) statement.E(_tmp); else statement.v(_tmp_3, _tmp);

                } else {
                    statement.E(11);
                    statement.E(12);
                    statement.E(13);
                    statement.E(14);
                }
                break;
            }


            case 2: {
                School data = (School) dataInstance;
                int _tmp = 1;
                statement.q(_tmp, data.uuid);

                _tmp = 2;
                statement.q(_tmp, data.name);

                _tmp = 3;
                RoomSyncable _syncable = data.syncable;

                if (_syncable != null) {
                    statement.b0(_tmp, (long) (_syncable.needCreate ? 1 : 0));

                    _tmp = 4;
                    statement.b0(_tmp, (long) (_syncable.needUpdate ? 1 : 0));

                    _tmp = 5;
                    statement.b0(_tmp, (long) (_syncable.needDelete ? 1 : 0));

                    _tmp = 6;
                    Double _tmp_3 = _syncable.dateLastServerUpdate;
                    if (_tmp_3 == null) statement.E(_tmp); else statement.v(_tmp_3, _tmp);

                } else {
                    statement.E(3);
                    statement.E(4);
                    statement.E(5);
                    statement.E(6);
                }
                break;
            }


            case 3: {
                Genre data = (Genre) dataInstance;
                int _tmp = 1;
                statement.b0(_tmp, data.primaryKey);

                _tmp = 2;
                statement.q(_tmp, data.title);

                _tmp = 3;
                Integer _defaultOrder = data.defaultOrder;
                if (_defaultOrder == null) statement.E(_tmp); else statement.b0(_tmp, _defaultOrder);

                _tmp = 4;
                Boolean _shouldDisplay = data.shouldDisplay;
                Integer _tmp_1;
                // A null shouldDisplay stays null instead of becoming 0, so unset and false remain
                // distinct. true maps to 1 and false to 0.
                if (_shouldDisplay == null) _tmp_1 = null; else _tmp_1 = _shouldDisplay ? 1 : 0;
                if (_tmp_1 == null) statement.E(_tmp); else statement.b0(_tmp, _tmp_1);

                _tmp = 5;
                statement.b0(_tmp, data.staticDataId);
                break;
            }


            case 4: {
                Simplification data = (Simplification) dataInstance;
                int _tmp = 1;
                statement.b0(_tmp, data.pk);

                _tmp = 2;
                String _name = data.name;
                if (_name == null) statement.E(_tmp); else statement.q(_tmp, _name);

                _tmp = 3;
                statement.b0(_tmp, data.staticDataId);
                break;
            }


            case 5: {
                Publisher data = (Publisher) dataInstance;
                int _tmp = 1;
                statement.b0(_tmp, data.pk);

                _tmp = 2;
                String _name = data.name;
                if (_name == null) statement.E(_tmp); else statement.q(_tmp, _name);

                _tmp = 3;
                statement.b0(_tmp, data.staticDataId);
                break;
            }


            case 6: {
                AudioCopyright data = (AudioCopyright) dataInstance;
                int _tmp = 1;
                statement.b0(_tmp, data.pk);

                _tmp = 2;
                statement.q(_tmp, data.name);

                _tmp = 3;
                String _description = data.description;
                if (_description == null) statement.E(_tmp); else statement.q(_tmp, _description);

                _tmp = 4;
                statement.b0(_tmp, data.staticDataId);
                break;
            }


            case 7: {
                PartKind data = (PartKind) dataInstance;
                int _tmp = 1;
                statement.b0(_tmp, data.pk);

                _tmp = 2;
                String _name = data.name;
                if (_name == null) statement.E(_tmp); else statement.q(_tmp, _name);

                _tmp = 3;
                statement.b0(_tmp, data.staticDataId);
                break;
            }


            case 8: {
                AccompanimentKind data = (AccompanimentKind) dataInstance;
                int _tmp = 1;
                statement.b0(_tmp, data.pk);

                _tmp = 2;
                String _title = data.title;
                if (_title == null) statement.E(_tmp); else statement.q(_tmp, _title);

                _tmp = 3;
                statement.b0(_tmp, data.defaultOrder);

                _tmp = 4;
                statement.b0(_tmp, data.staticDataId);
                break;
            }


            default: {
                InstrumentFamily data = (InstrumentFamily) dataInstance;
                int _tmp = 1;
                statement.b0(_tmp, data.pk);

                _tmp = 2;
                statement.q(_tmp, data.title);

                _tmp = 3;
                statement.b0(_tmp, data.defaultOrder);

                _tmp = 4;
                statement.b0(_tmp, data.staticDataId);

                _tmp = 5;
                // The image fields are flattened into the seven image_ columns at indices 5 to 11,
                // in the order c() lists them.
                DeviceImage _image = data.image;
                String _backgroundColor = _image.backgroundColor;
                if (_backgroundColor == null) statement.E(_tmp); else statement.q(_tmp, _backgroundColor);

                _tmp = 6;
                String _placeholder = _image.placeholder;
                if (_placeholder == null) statement.E(_tmp); else statement.q(_tmp, _placeholder);

                _tmp = 7;
                String _asset = _image.asset;
                if (_asset == null) statement.E(_tmp); else statement.q(_tmp, _asset);

                _tmp = 8;
                String _x1 = _image.x1;
                if (_x1 == null) statement.E(_tmp); else statement.q(_tmp, _x1);

                _tmp = 9;
                String _x2 = _image.x2;
                if (_x2 == null) statement.E(_tmp); else statement.q(_tmp, _x2);

                _tmp = 10;
                String _x3 = _image.x3;
                if (_x3 == null) statement.E(_tmp); else statement.q(_tmp, _x3);

                _tmp = 11;
                String _url = _image.url;
                if (_url == null) statement.E(_tmp); else statement.q(_tmp, _url);

                break;
            }
        }
    }

    /**
     * Selects the table by kind exactly as the other constructor does, but passes 0 to the
     * superclass constructor.
     */
    public EntityInsertAdapter(final AppDatabase __db, boolean flag, int kind) {
        super(__db, 0);
        this.kind = kind;
    }
}
