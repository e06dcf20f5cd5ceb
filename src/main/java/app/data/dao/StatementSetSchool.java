/*
 * Pairs the School insert adapter with the statement that empties the School table, both built on
 * one database; kind 2 selects School in both statement classes.
 */
package app.data.dao;

import com.velratix.metronaut.core.database.AppDatabase;

/**
 * Prepared statements for the School table.
 */
@SuppressWarnings("NullableProblems")
public final class StatementSetSchool {

    public final AppDatabase database;

    public final EntityInsertAdapter insertStatement;
    public final DeleteUpdateStatement deleteStatement;

    public StatementSetSchool(final AppDatabase __db) {

        this.database = __db;
        this.insertStatement = new EntityInsertAdapter(__db, 2);
        this.deleteStatement = new DeleteUpdateStatement(__db, 2);
    }
}
