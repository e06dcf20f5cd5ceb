/*
 * Database connection contract: compile or run SQL, query with optional cancellation, run
 * transactions, and report open, read-only and in-transaction status; closing comes from
 * Closeable.
 */
package app.db;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

public interface DbConnection extends Closeable {
  DbCompiledStatement compileStatement(String sql);

  void execSql(String sql);

  boolean inTransaction();

  boolean isOpen();

  boolean isReadOnly();

  Cursor query(DbQuery query);

  Cursor queryWithCancel(DbQuery query, CancellationSignal cancellationSignal);

  void beginTransaction();

  void endTransaction();

  void setTransactionSuccessful();

  void syncState();
}
