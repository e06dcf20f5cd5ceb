package app.data.dao;

import com.velratix.metronaut.core.database.AppDatabase;

import app.data.converter.UserConverters;

/**
 * Prepared statements for the User table.
 */
@SuppressWarnings("NullableProblems")
public final class StatementRegistry {

    public final AppDatabase database;

    public final UserConverters converters = UserConverters.INSTANCE;
    public final UserConverters enumConverters = UserConverters.INSTANCE;

    public final InsertAdapter userInsertAdapter;
    public final UserUpdateAdapter userUpdateAdapter;
    public final DeleteUpdateStatement updatePreferencesInstrument;
    public final DeleteUpdateStatement updatePreferencesLevel;
    public final DeleteUpdateStatement updateStatus;
    public final DeleteUpdateStatement updateIsTeacher;
    public final DeleteUpdateStatement updatePreferencesGenre;
    public final DeleteUpdateStatement updateCountdownMode;
    public final DeleteUpdateStatement updateTuningFrequency;
    public final DeleteUpdateStatement deleteUser;

    /**
     * Kinds 12 to 18 each update one User column, and 11 clears the User table. Kind 18 is reached
     * through the default branch of createQuery(). Renumbering DeleteUpdateStatement means changing these
     * arguments too.
     */
    public StatementRegistry(final AppDatabase __db) {

        this.database = __db;
        // Field initialisers run before this body, so converters and enumConverters already exist
        // when this registry is handed to the adapters.
        this.userInsertAdapter = new InsertAdapter(this, __db, 1);
        this.userUpdateAdapter = new UserUpdateAdapter(converters, __db);
        this.updatePreferencesInstrument = new DeleteUpdateStatement(__db, 12);
        this.updatePreferencesLevel = new DeleteUpdateStatement(__db, 13);
        this.updateStatus = new DeleteUpdateStatement(__db, 14);
        this.updateIsTeacher = new DeleteUpdateStatement(__db, 15);
        this.updatePreferencesGenre = new DeleteUpdateStatement(__db, 16);
        this.updateCountdownMode = new DeleteUpdateStatement(__db, 17);
        this.updateTuningFrequency = new DeleteUpdateStatement(__db, 18);
        this.deleteUser = new DeleteUpdateStatement(__db, 11);
    }
}
