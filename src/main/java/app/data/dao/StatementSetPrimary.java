/*
 * Pairs the Classroom insert adapter with the statement that empties the Classroom table, both
 * built on one database; kind 0 selects Classroom in both statement classes.
 */
package app.data.dao;

import com.velratix.metronaut.core.database.AppDatabase;

/**
 * Prepared statements for the Classroom table.
 */
@SuppressWarnings("NullableProblems")
public final class StatementSetPrimary {

    public final AppDatabase database;

    public final EntityInsertAdapter insertStatement;
    public final DeleteUpdateStatement deleteStatement;


    public StatementSetPrimary(final AppDatabase __db) {

        this.database = __db;
        this.insertStatement = new EntityInsertAdapter(__db, 0);
        this.deleteStatement = new DeleteUpdateStatement(__db, 0);
    }
}
