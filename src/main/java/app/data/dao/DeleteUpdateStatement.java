/*
 * Supplies the SQL for one reusable statement picked by an integer kind, fixed at construction.
 * Kinds 0 to 11 each empty a whole table, since no DELETE has a WHERE clause. Every other kind
 * sets one User column on all User rows.
 */
package app.data.dao;

import androidx.room.SharedSQLiteStatement;

import com.velratix.metronaut.core.database.AppDatabase;

/**
 * DELETE and UPDATE statements; {@link #kind} selects the statement.
 */
@SuppressWarnings("NullableProblems")
public final class DeleteUpdateStatement extends SharedSQLiteStatement {

    /**
     * Read only by createQuery(); being final, the SQL the base class prepares from it never
     * changes for this instance.
     */
    public final int kind;

    public DeleteUpdateStatement(final AppDatabase __db, int kind) {
        super(__db);
        this.kind = kind;
    }

    @Override
    public String createQuery() {
        String query;
        // Any kind outside 0 to 17, negatives included, falls to the default branch and yields the
        // tuning frequency update.
        switch (kind) {
            case 0: query = "DELETE FROM Classroom"; break;
            case 1: query = "DELETE FROM PerfStats"; break;
            case 2: query = "DELETE FROM School"; break;
            case 3: query = "DELETE FROM Simplification"; break;
            case 4: query = "DELETE FROM Publisher"; break;
            case 5: query = "DELETE FROM AudioCopyright"; break;
            case 6: query = "DELETE FROM PartKind"; break;
            case 7: query = "DELETE FROM AccompanimentKind"; break;
            case 8: query = "DELETE FROM Instrument"; break;
            case 9: query = "DELETE FROM InstrumentFamily"; break;
            case 10: query = "DELETE FROM Genre"; break;
            case 11: query = "DELETE FROM User"; break;
            // Each UPDATE has a single ? at index 1 that the caller must bind before executing,
            // and with no WHERE clause the value lands on every User row.
            case 12: query = "UPDATE User SET preferences_instrumentId = ?"; break;
            case 13: query = "UPDATE User SET preferences_level = ?"; break;
            case 14: query = "UPDATE User SET status = ?"; break;
            case 15: query = "UPDATE User SET isTeacher = ?"; break;
            case 16: query = "UPDATE User SET preferences_genre = ?"; break;
            case 17: query = "UPDATE User SET preferences_countdownMode = ?"; break;
            default: query = "UPDATE User SET preferences_tuningFrequency = ?";
        }

        return query;
    }
}
