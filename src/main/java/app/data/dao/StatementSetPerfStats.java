/*
 * Pairs the PerfStats insert adapter with the statement that deletes every PerfStats row, both
 * built on one database; kind 1 selects PerfStats in both statement classes.
 */
package app.data.dao;

import com.velratix.metronaut.core.database.AppDatabase;

/**
 * Prepared statements for the PerfStats table.
 */
@SuppressWarnings("NullableProblems")
public final class StatementSetPerfStats {

    public final AppDatabase database;

    public final EntityInsertAdapter insertStatement;
    public final DeleteUpdateStatement deleteStatement;

    public StatementSetPerfStats(final AppDatabase __db) {

        this.database = __db;
        this.insertStatement = new EntityInsertAdapter(__db, 1);
        this.deleteStatement = new DeleteUpdateStatement(__db, 1);
    }
}
